// Part of the server stand-in: the link-to-media and video-details endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Reads the page at a link and lists the media it finds (video and audio elements with their
 * sources, and og:video), as the app's DownloadMediaModel JSON; {"error":true} when the page can't
 * be read or holds no media.
 */
final class MediaFinder {
    private MediaFinder() {
    }

    static String find(String link) {
        return answer(link).toString();
    }

    /** The address of the first video that the page at link holds, or null. */
    static String firstVideo(String link) {
        JsonArray medias = answer(link).getAsJsonArray("medias");
        for (int i = 0; medias != null && i < medias.size(); i++) {
            JsonObject media = medias.get(i).getAsJsonObject();
            if (media.get("type").getAsString().equals("video")) {
                return media.get("url").getAsString();
            }
        }
        return null;
    }

    private static JsonObject answer(String link) {
        JsonObject answer = new JsonObject();
        JsonArray medias = new JsonArray();
        try {
            Document page = Jsoup.connect(link).ignoreContentType(true).get();
            for (Element element : page.select("video[src], video > source[src], audio[src], audio > source[src]")) {
                String kind = element.tagName().equals("source") ? element.parent().tagName() : element.tagName();
                medias.add(media(element.absUrl("src"), kind.equals("audio") ? "audio" : "video", element.attr("label")));
            }
            String ogVideo = page.select("meta[property=og:video]").attr("abs:content");
            if (medias.isEmpty() && !ogVideo.isEmpty()) {
                medias.add(media(ogVideo, "video", ""));
            }
            String title = page.select("meta[property=og:title]").attr("content");
            answer.addProperty("title", title.isEmpty() ? page.title() : title);
            answer.addProperty("thumbnail", page.select("meta[property=og:image]").attr("abs:content"));
            answer.addProperty("duration", page.select("meta[property=video:duration]").attr("content"));
            answer.addProperty("url", link);
            answer.add("medias", medias);
        } catch (Exception e) {
            medias = new JsonArray();
        }
        answer.addProperty("error", medias.isEmpty());
        return answer;
    }

    private static JsonObject media(String url, String type, String quality) {
        JsonObject media = new JsonObject();
        media.addProperty("url", url);
        media.addProperty("type", type);
        media.addProperty("quality", quality.isEmpty() ? type : quality);
        int dot = url.lastIndexOf('.');
        media.addProperty("extension", dot > url.lastIndexOf('/') ? url.substring(dot + 1) : "mp4");
        return media;
    }
}
