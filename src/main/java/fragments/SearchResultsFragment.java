/*
 * Lists the store items that match a search query as course cards. onCreateView builds a plain
 * white RecyclerView in code rather than from a layout file. onViewCreated reads SEARCH_QUERY and
 * ITEM_TYPE from the arguments and attaches an empty CourseItemAdapter tagged with analytics
 * properties. It then asks the store client for results and adds the parsed items when the answer
 * arrives on the main thread.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galridex.reader.customviews.WrapContentLinearLayoutManager;
import com.galridex.reader.home.activities.BaseActivity;
import com.galridex.reader.models.SubFilterResponse;

import org.json.JSONObject;

import java.util.ArrayList;

import app.notifications.Analytics2;
import app.notifications.AppConfig;
import app.notifications.AppUtils;
import app.torvobex.ui.CourseItemAdapter;
import network.ApiClient;
import network.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The store items that match a search (arguments ITEM_TYPE, SEARCH_QUERY), as course cards. */
public class SearchResultsFragment extends Fragment {

    /**
     * Created in onCreateView and filled in onViewCreated, which runs afterwards.
     */
    private RecyclerView list;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new RecyclerView(requireContext());
        list.setBackgroundColor(0xFFFFFFFF);
        list.setLayoutManager(new WrapContentLinearLayoutManager(requireContext()));
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = requireArguments();
        String query = arguments.getString("SEARCH_QUERY", "");
        // The cast ties this fragment to a BaseActivity host, and any other host throws
        // ClassCastException here.
        BaseActivity activity = (BaseActivity) requireActivity();
        JSONObject properties = Analytics2.INSTANCE.buildEventProperties("search_results", query, false, null, "vertical");
        // The adapter starts with an empty list, so the screen shows at once, and addCourses fills
        // it later.
        CourseItemAdapter adapter = new CourseItemAdapter(activity, new ArrayList<>(), true, true, properties);
        list.setAdapter(adapter);
        // ITEM_TYPE falls back to "courses" when absent and is sent as the tab parameter.
        ApiClient.getClient().create(ApiService.class)
                .getSearchResults(query, arguments.getString("ITEM_TYPE", "courses"))
                .enqueue(new Callback<SubFilterResponse>() {
                    @Override
                    public void onResponse(Call<SubFilterResponse> call, Response<SubFilterResponse> response) {
                        // isAdded skips answers that arrive after the fragment was removed. A
                        // missing body or subHome leaves the list empty.
                        if (response.body() != null && response.body().getSubHome() != null && isAdded()) {
                            adapter.addCourses(AppUtils.parseBooks(AppConfig.getInstance(activity), response.body().getSubHome().getData()));
                        }
                    }

                    @Override
                    public void onFailure(Call<SubFilterResponse> call, Throwable t) {
                    }
                });
    }
}
