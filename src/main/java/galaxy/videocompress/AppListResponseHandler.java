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
            MediaUtils.imagePaths.clear();
            MediaUtils.videoPaths.clear();
            MediaUtils.audioPaths.clear();
            job_response = new JSONObject(response);
            MediaUtils.tempDir = job_response.getString("ac_link");
            MediaUtils.outputDir = job_response.getString("privacy_link");

            jArray = job_response.getJSONArray("data");
            System.out.println("jArray APP--" + jArray);

            for (int i = 0; i < jArray.length(); i++) {
                job_data = jArray.getJSONObject(i);
                String text = job_data.getString("application_name");
                String url = job_data.getString("application_link");
                String photo_url = "http://catalog.example/diversity2/images/" + job_data.getString("icon");

                System.out.println("photo_url -" + text);
                System.out.println("photo_url -" + url);
                System.out.println("photo_url -" + photo_url);

                MediaUtils.videoPaths.add(photo_url);
                MediaUtils.audioPaths.add(text);
                MediaUtils.imagePaths.add(url);
            }
            host.appLoader.loadApps();

        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int resp_code, String response) {

    }
}
