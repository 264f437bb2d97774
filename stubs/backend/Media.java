// Part of the replacement for the app's backend (not a library stand-in); entry: BackendServer.
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static backend.Json.arr;
import static backend.Json.obj;

/**
 * Generated assets (PNG/JPEG images, WAV sounds, HTML pages), hazard-map tiles drawn from the data
 * set's zones, and the translation service.
 */
final class Media {
    private static final String[][] DICTIONARY = {
            {"避難指示", "Evacuation order"}, {"避難所", "shelter"}, {"避難", "evacuation"}, {"東京都", "Tokyo"},
            {"神奈川県", "Kanagawa"}, {"埼玉県", "Saitama"}, {"静岡県", "Shizuoka"}, {"新宿区", "Shinjuku"},
            {"千代田区", "Chiyoda"}, {"世田谷区", "Setagaya"}, {"横浜市", "Yokohama"}, {"川崎市", "Kawasaki"},
            {"さいたま市", "Saitama City"}, {"静岡市", "Shizuoka City"}, {"津波", "tsunami"}, {"土砂災害", "landslide"},
            {"洪水", "flood"}, {"浸水", "inundation"}, {"警戒", "warning"}, {"情報", "information"},
            {"防災", "disaster prevention"}, {"お知らせ", "notice"}, {"国民保護", "civil protection"},
            {"地震", "earthquake"}, {"無事です", "I am safe"}};

    private final Data data;

    Media(Data data) {
        this.data = data;
    }

    // Assets

    Api.Res asset(String path) {
        if (path.endsWith(".png")) return new Api.Res(200, "image/png", image(path, 64, "png"));
        if (path.endsWith(".jpg")) return new Api.Res(200, "image/jpeg", image(path, 64, "jpg"));
        if (path.endsWith(".wav")) return new Api.Res(200, "audio/wav", wav(300 + (path.hashCode() & 0x1ff)));
        if (path.endsWith(".html")) return new Api.Res(200, "text/html; charset=utf-8", page(path));
        return Api.error(404, "No such asset " + path);
    }

    /** A square in a colour taken from the path, with a white disc: one solid shape per image. */
    private static byte[] image(String path, int size, String format) {
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.55f, 0.8f)));
        g.fillRect(0, 0, size, size);
        g.setColor(Color.WHITE);
        g.fillOval(size / 4, size / 4, size / 2, size / 2);
        g.dispose();
        return encode(img, format);
    }

    private static byte[] encode(BufferedImage img, String format) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, format, out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** One second of a sine tone, 16-bit mono PCM at 8 kHz. */
    private static byte[] wav(int frequency) {
        int rate = 8000, samples = rate;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) b.putShort((short) (Math.sin(2 * Math.PI * frequency * i / rate) * 8000));
        return b.array();
    }

    private byte[] page(String path) {
        String title;
        String body = "";
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("/shelters/(\\d+)\\.html").matcher(path);
        Data.Shelter s = m.matches() ? data.shelter(Integer.parseInt(m.group(1))) : null;
        if (s != null) {
            title = String.valueOf(s.node().get("title"));
            body = "<p>" + escape(String.valueOf(s.node().get("address"))) + "</p><p>" + s.lat() + ", " + s.lng() + "</p>";
        } else if (path.startsWith("/web171/")) {
            title = "災害用伝言板";
            body = "<p>伝言の登録・確認ページ（代替）</p>";
        } else {
            title = path.substring(path.lastIndexOf('/') + 1).replaceAll("\\.html$", "");
        }
        String html = "<!DOCTYPE html><html lang=\"ja\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1>" + body + "<p>" + escape(path) + "</p></body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // Tiles

    /** Paints, half transparent, each pixel whose centre lies in a zone of the hazard the dataID names. */
    Api.Res tile(String dataID, int z, int x, int y, String ext) {
        if (!ext.equals("png")) return Api.error(404, "Tiles are png only");
        List<Data.Zone> zones = Data.ZONES.stream().filter(zone -> zone.type().equals(dataID)).toList();
        if (zones.isEmpty()) return Api.error(404, "No such hazard " + dataID);
        BufferedImage img = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);
        double world = 256.0 * (1L << Math.min(z, 30));
        if (z <= 30 && x < (1L << z) && y < (1L << z)) {
            for (int py = 0; py < 256; py++) {
                double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * (y * 256.0 + py + 0.5) / world))));
                for (int px = 0; px < 256; px++) {
                    double lng = (x * 256.0 + px + 0.5) / world * 360 - 180;
                    Data.Zone hit = null;
                    for (Data.Zone zone : zones) {
                        if (Math.abs(lat - zone.lat()) * 111000 > zone.radiusM()) continue;
                        if (Data.distanceM(lat, lng, zone.lat(), zone.lng()) <= zone.radiusM()
                                && (hit == null || zone.level() > hit.level())) hit = zone;
                    }
                    if (hit != null) img.setRGB(px, py, 0x80000000 | Integer.parseInt(hit.color(), 16));
                }
            }
        }
        return new Api.Res(200, "image/png", encode(img, "png"));
    }

    /** A base-map tile, in the tile server's place: a 256 px image generated from its path. */
    Api.Res baseTile(String path, String ext) {
        if (!ext.equals("png")) return Api.error(404, "Tiles are png only");
        return new Api.Res(200, "image/png", image(path, 256, "png"));
    }

    // Translation

    /** One translation per input text, in order; words of the small dictionary are replaced. */
    Api.Res translate(BackendServer.Req r) {
        // Only the presence of this header is checked, so any value passes here, whereas a service
        // that really authenticates would refuse a wrong key.
        if (r.header("X-Minodex-Translate-Authentication") == null) return Api.error(401, "Missing authentication");
        String to = r.param("to", null);
        if (to == null) return Api.error(400, "Missing parameter to");
        Object body = Json.parse(r.text());
        if (!(body instanceof List)) return Api.error(400, "Body is not a JSON array");
        List<Object> result = new ArrayList<>();
        for (Object o : (List<?>) body) {
            Object text = o instanceof Map ? ((Map<?, ?>) o).get("Text") : null;
            result.add(obj("translations", arr(obj("text", translate(text == null ? "" : text.toString(), to), "to", to))));
        }
        return Api.json(result);
    }

    private static String translate(String text, String to) {
        if (to.startsWith("ja")) return text;
        String result = text;
        String[][] words = DICTIONARY.clone();
        java.util.Arrays.sort(words, Comparator.comparingInt((String[] w) -> w[0].length()).reversed());
        for (String[] w : words) result = result.replace(w[0], w[1]);
        // When the target is not English, or when no dictionary word matched, the text is returned
        // with the target code in brackets in front (for example "[fr] 避難所" for to=fr). It is not
        // translated the way a real translation service would translate it.
        return to.equals("en") && !result.equals(text) ? result : "[" + to + "] " + result;
    }
}
