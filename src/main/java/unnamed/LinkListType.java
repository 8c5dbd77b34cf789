package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import models.LinkPreview;

// Captures the generic list type so Gson can serialize link previews.
public final class LinkListType extends TypeToken<ArrayList<LinkPreview>> {
    /**
     * Instances exist only for getType(), which reads ArrayList<LinkPreview> from this subclass's
     * generic superclass.
     */
    LinkListType() {
    }
}
