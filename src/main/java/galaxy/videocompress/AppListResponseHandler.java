package galaxy.videocompress;

import galaxy.videocompress.media.MediaUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AppListResponseHandler implements ResponseListener {
    final AppListRequest host;

    AppListResponseHandler(AppListRequest host) {
        this.host = host;
    }

    @Override
    public void onResponse(int resp_code, String response) {
        JSONObject job_response, job_data;
        JSONArray jArray;
        System.out.println("Response-" + response);
        System.out.println("Code-" + resp_code);
        try {
            // The lists are cleared before parsing. A malformed reply therefore leaves them empty
            // or partly filled, and loadApps is skipped because the exception jumps straight to
            // the catch.
            MediaUtils.appLinks.clear();
            MediaUtils.appIconUrls.clear();
            MediaUtils.appNames.clear();
            job_response = new JSONObject(response);
            MediaUtils.moreAppsLink = job_response.getString("ac_link");
            MediaUtils.privacyPolicyLink = job_response.getString("privacy_link");

            jArray = job_response.getJSONArray("data");
            System.out.println("jArray APP--" + jArray);

            for (int i = 0; i < jArray.length(); i++) {
                job_data = jArray.getJSONObject(i);
                String name = job_data.getString("application_name");
                String link = job_data.getString("application_link");
                // The icon field holds only a file name, and a fixed base address is put in front
                // to form a loadable URL.
                String iconUrl = "http://catalog.example/diversity2/images/" + job_data.getString("icon");

                System.out.println("photo_url -" + name);
                System.out.println("photo_url -" + link);
                System.out.println("photo_url -" + iconUrl);

                MediaUtils.appIconUrls.add(iconUrl);
                MediaUtils.appNames.add(name);
                MediaUtils.appLinks.add(link);
            }
            // This runs only after every entry has parsed, so the loader sees three lists of equal
            // length.
            host.appLoader.loadApps();

        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int resp_code, String response) {

    }
}
