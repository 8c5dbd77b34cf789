// Stand-in for the Facebook SDK's GraphResponse: the JSON answer of a Graph request.
package com.facebook;

import org.json.JSONObject;

public final class GraphResponse {
    private final JSONObject jsonObject;

    GraphResponse(JSONObject jsonObject) { this.jsonObject = jsonObject; }

    public JSONObject getJsonObject() { return jsonObject; }
}
