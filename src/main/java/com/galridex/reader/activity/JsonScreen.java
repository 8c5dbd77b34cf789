/*
 * Builds a simple vertical screen in code: a title, a column of text lines, and a list that fills
 * the rest. It then loads one backend answer into that screen. An activity creates it in onCreate,
 * which sets the content view, and then calls load with a Retrofit call and a Renderer. The raw
 * body string goes to the renderer, and an HTTP failure, a network failure or an exception from
 * rendering each add the error text as a line.
 */
package com.galridex.reader.activity;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The plain screens the store opens (course detail, contents, package courses, notifications):
 * a title, lines of text and a list, filled from one JSON answer of the backend.
 */
final class JsonScreen {

    interface Renderer {
        void render(String json) throws Exception;
    }

    final LinearLayout content;
    final TextView title;
    final ListView list;

    JsonScreen(Activity activity) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // This is 16 dp in pixels; for example, at density 2.0 the padding is 32 px.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        title = new TextView(activity);
        title.setTextSize(20);
        root.addView(title);
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        root.addView(content);
        list = new ListView(activity);
        // A height of 0 with weight 1 gives the list all the space left below the title and the
        // lines.
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        activity.setContentView(root);
    }

    TextView addLine(CharSequence text) {
        TextView line = new TextView(content.getContext());
        line.setText(text);
        content.addView(line);
        return line;
    }

    /** Loads the answer and renders it; a failed load shows the error text. */
    void load(Call<ResponseBody> call, String errorText, Renderer renderer) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A non-success status or a null body is turned into an exception, so it takes
                    // the same error path as a failed render.
                    if (!response.isSuccessful() || response.body() == null) throw new IOException("HTTP " + response.code());
                    renderer.render(response.body().string());
                } catch (Exception e) {
                    addLine(errorText);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                addLine(errorText);
            }
        });
    }
}
