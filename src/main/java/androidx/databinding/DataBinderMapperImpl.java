package androidx.databinding;

/** Generated in a normal build: DataBindingUtil loads it by name; it joins the app's mappers. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.galridex.learn.reader.DataBinderMapperImpl());
    }
}
