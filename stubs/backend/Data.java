// Part of the replacement for the app's backend (not a library stand-in); entry: BackendServer.
package backend;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Json.arr;
import static backend.Json.obj;

/**
 * The small synthetic data set the server answers from, and its geometry helpers. Nothing here is
 * production data.
 */
final class Data {
    record Pref(int code, String name, String region) {}
    record City(int code, int pref, String name, double lat, double lng,
                double temperature, double precipitation, double wind, String windDirection) {}
    /** kind: optionable | aed | civil_protection | opened. */
    record Shelter(int id, String kind, City city, double lat, double lng, Map<String, Object> node) {}
    record Zone(String type, int level, String description, String color, double lat, double lng, double radiusM) {}
    record Alert(int id, String source, int severity, List<Integer> areas, List<String> radioAreas, Map<String, Object> item) {}
    record RadioArea(String id, City city, String name, boolean available) {}

    static final ZoneId TOKYO = ZoneId.of("Asia/Tokyo");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static final List<Pref> PREFS = List.of(
            new Pref(11, "埼玉県", "関東"), new Pref(13, "東京都", "関東"),
            new Pref(14, "神奈川県", "関東"), new Pref(22, "静岡県", "中部"), new Pref(12, "千葉県", "関東"));

    static final List<City> CITIES = List.of(
            new City(11100, 11, "さいたま市", 35.8617, 139.6455, 9.8, 0.0, 2.1, "north_west"),
            new City(13101, 13, "千代田区", 35.6940, 139.7536, 11.2, 0.5, 3.4, "north"),
            new City(13104, 13, "新宿区", 35.6938, 139.7034, 11.0, 1.0, 2.8, "north_east"),
            new City(13112, 13, "世田谷区", 35.6466, 139.6532, 10.6, 2.5, 1.9, "east"),
            new City(14100, 14, "横浜市", 35.4437, 139.6380, 12.1, 0.0, 5.2, "south"),
            new City(14130, 14, "川崎市", 35.5308, 139.7029, 11.7, 0.0, 4.1, "south_west"),
            new City(22100, 22, "静岡市", 34.9756, 138.3828, 13.4, 6.0, 6.3, "west"),
            new City(12100, 12, "千葉市", 35.6074, 140.1065, 11.5, 0.0, 4.0, "south_east"));

    static final List<Zone> ZONES = List.of(
            new Zone("inundation", 2, "浸水想定 0.5m〜3.0m", "FFD8C0", 35.6930, 139.6990, 1500),
            new Zone("inundation", 3, "浸水想定 3.0m〜5.0m", "FFB7B7", 35.6300, 139.6600, 1200),
            new Zone("inundation", 1, "浸水想定 0.5m未満", "F7F5A9", 35.8700, 139.6300, 2000),
            new Zone("tsunami", 2, "津波浸水想定 1.0m〜2.0m", "FF9191", 35.4500, 139.6500, 3000),
            new Zone("tsunami", 1, "津波浸水想定 0.3m〜1.0m", "FFD8C0", 35.5250, 139.7250, 2000),
            new Zone("tsunami", 3, "津波浸水想定 2.0m〜5.0m", "F285C9", 34.9650, 138.4000, 4000),
            new Zone("landslide", 1, "土砂災害警戒区域", "FFE600", 35.6880, 139.6900, 500),
            new Zone("landslide", 2, "土砂災害特別警戒区域", "C7000B", 35.6400, 139.6400, 400),
            new Zone("landslide", 1, "土砂災害警戒区域", "FFE600", 35.4300, 139.6000, 600),
            new Zone("landslide", 2, "土砂災害特別警戒区域", "C7000B", 35.0000, 138.3700, 1500),
            new Zone("storm_surge", 2, "高潮浸水想定 0.5m〜3.0m", "FFD8C0", 35.4550, 139.6450, 2500));

    /** Elevation grid (m): rows from DEM_LAT0 southwards, columns from DEM_LNG0 eastwards. */
    static final double DEM_LAT0 = 36.0, DEM_LNG0 = 139.4, DEM_STEP = 0.1;
    static final int[][] DEM = {
            {28, 20, 15, 12, 8, 5}, {35, 24, 16, 10, 7, 4}, {60, 38, 20, 12, 6, 3}, {95, 60, 42, 35, 20, 4},
            {110, 75, 45, 30, 8, 2}, {80, 60, 40, 18, 3, 0}, {70, 55, 30, 8, 0, 0}, {90, 70, 40, 12, 0, 0}};

    /** Optionable annotation ids with their pin image and facility word. */
    static final Object[][] OPTIONABLE_KINDS = {
            {1, "ShelterPinRed", "指定避難所"}, {2, "ShelterPinGreen", "指定緊急避難場所"},
            {2, "ShelterPinGreen", "指定緊急避難場所"}, {7, "ShelterPinTsunamiRefuge", "津波避難ビル"},
            {6, "ShelterPinTemporaryStay", "一時滞在施設"}, {3, "ShelterPinBlue", "給水拠点"},
            {4, "ShelterPinOrange", "災害拠点病院"}, {8, "ShelterPinTemple", "寺社"}};
    static final int AED_ANNOTATION_ID = 5;
    static final String[] HAZARD_WORDS = {"地震", "津波", "洪水", "内水氾濫", "土砂災害", "高潮", "火災", "火山噴火"};
    static final int[] OPENED_CODES = {100, 200, 300, 400, 999};

    static final Map<String, String> CATEGORY_TITLES = Map.of(
            "EvacuationOrder", "避難情報", "SedimentDisastersWarningFromJMA", "土砂災害警戒情報",
            "FloodForecastingFromJMA", "指定河川洪水予報", "GeneralInformation", "お知らせ",
            "CivilProtection", "国民保護情報", "TsunamiForecast", "津波予報",
            "LocalizedHeavyRainFall", "記録的短時間大雨情報", "VolcanicForecastsAndWarnings", "噴火警報・予報",
            "FamiliariseRiver", "水位周知河川", "PSN", "防災無線");
    /** Badge colours by severity 1..3: foreground, background. */
    static final String[][] SEVERITY_COLORS = {{"000000", "FFE600"}, {"000000", "FF9900"}, {"FFFFFF", "C7000B"}};

    final List<Shelter> shelters = new ArrayList<>();
    final List<Alert> alerts = new ArrayList<>();
    final List<RadioArea> radioAreas = new ArrayList<>();
    final List<Map<String, Object>> monuments = new ArrayList<>();
    /** The base URL of the generated assets that the data links to. */
    final String assetBase;
    /** Newer than the copy the app bundles (version 1), so the app downloads these monuments. */
    final int monumentVersion = 2;

    Data(String assetBase) {
        this.assetBase = assetBase;
        int id = 1;
        long seed = 7;
        for (City c : CITIES) {
            for (int n = 0; n < 8; n++) {
                seed = next(seed);
                shelters.add(shelter(id++, "optionable", c, n, seed));
            }
            for (int n = 0; n < 4; n++) {
                seed = next(seed);
                shelters.add(shelter(id++, "aed", c, n, seed));
            }
            for (int n = 0; n < 3; n++) {
                seed = next(seed);
                shelters.add(shelter(id++, "civil_protection", c, n, seed));
            }
            for (int n = 0; n < 3; n++) {
                seed = next(seed);
                shelters.add(shelter(id++, "opened", c, n, seed));
            }
            boolean served = c.pref() != 22;
            radioAreas.add(new RadioArea("R" + c.code() + "-1", c, c.name() + " 防災行政無線 北部", served));
            radioAreas.add(new RadioArea("R" + c.code() + "-2", c, c.name() + " 防災行政無線 南部", served && CITIES.indexOf(c) % 2 == 0));
        }
        ZonedDateTime now = ZonedDateTime.now(TOKYO);
        alert(1001, "commons", 3, List.of(13104, 13112), null, "EvacuationOrder", "4", "避難指示",
                "避難指示が発令されました", "河川の増水のため、対象地域に避難指示を発令しました。", now.minusMinutes(20), null);
        alert(1002, "jmx", 2, List.of(13, 14), null, "SedimentDisastersWarningFromJMA", "2", "警戒",
                "土砂災害警戒情報", "土砂災害の危険度が高まっています。", now.minusMinutes(45), null);
        alert(1003, "jmx", 2, List.of(13112, 14130), null, "FloodForecastingFromJMA", "2", "氾濫警戒",
                "氾濫警戒情報", "河川の水位が上昇しています。", now.minusMinutes(60), null);
        alert(1004, "commons", 1, List.of(13101, 13104, 11100), null, "GeneralInformation", "1", "お知らせ",
                "防災訓練のお知らせ", "地域の防災訓練を実施します。\n詳しくは https://line.me/R/ti/p/@bousai-kunren をご覧ください。\n問い合わせ: 03-5321-1111 kunren@bousai.example.jp", now.minusHours(3), assetBase + "/alerts/1004.jpg");
        alert(1005, "commons", 3, List.of(13, 11), null, "CivilProtection", "3", "国民保護",
                "国民保護に関する情報", "建物の中や地下に避難してください。", now.minusMinutes(10), null);
        alert(1006, "jmx", 3, List.of(14100, 22100), null, "TsunamiForecast", "3", "津波警報",
                "津波警報", "沿岸部では直ちに高台へ避難してください。", now.minusMinutes(30), null);
        alert(1007, "jmx", 1, List.of(11100), null, "LocalizedHeavyRainFall", "1", "大雨",
                "記録的短時間大雨情報", "猛烈な雨を観測しました。", now.minusHours(2), null);
        alert(1008, "jmx", 2, List.of(22), null, "VolcanicForecastsAndWarnings", "2", "噴火警報",
                "噴火警報（火口周辺）", "火口周辺に影響を及ぼす噴火が予想されます。", now.minusHours(5), null);
        alert(1009, "commons", 1, List.of(14130), null, "FamiliariseRiver", "1", "水位周知",
                "水位周知河川の情報", "避難判断水位に到達しました。", now.minusHours(1), null);
        int radioId = 2001;
        for (RadioArea a : radioAreas) {
            if (!a.available()) continue;
            alert(radioId, "radio", 1, List.of(), List.of(a.id()), "PSN", "1", "放送",
                    a.name() + " 放送", a.name() + "からの放送です。", now.minusMinutes(radioId % 97),
                    assetBase + "/sounds/" + a.id() + ".wav");
            radioId++;
        }
        double[][] points = {{35.6980, 139.7120}, {35.6500, 139.6600}, {35.4500, 139.6300}, {35.8600, 139.6500}, {34.9800, 138.3900}};
        String[] kinds = {"地震", "水害", "津波", "洪水", "津波"};
        String[] years = {"1923", "1910", "1854", "1947", "1707"};
        for (int i = 0; i < points.length; i++) {
            String mid = String.format("M%03d", i + 1);
            City c = nearestCity(points[i][0], points[i][1]);
            monuments.add(obj("type", "Feature",
                    "geometry", obj("type", "Point", "coordinates", arr(points[i][1], points[i][0])),
                    "properties", obj("ID", mid, "碑名", c.name() + kinds[i] + "記念碑", "災害名", years[i] + "年の" + kinds[i],
                            "災害種別", kinds[i], "建立年", String.valueOf(Integer.parseInt(years[i]) + 3),
                            "所在地", prefName(c.pref()) + c.name(), "伝承内容", kinds[i] + "の被害と教訓を伝える碑。")));
        }
    }

    private static long next(long seed) {
        return (seed * 6364136223846793005L + 1442695040888963407L);
    }

    private Shelter shelter(int id, String kind, City c, int n, long seed) {
        double angle = ((seed >>> 16) % 3600) / 10.0 * Math.PI / 180;
        double km = 0.1 + ((seed >>> 32) % 1700) / 1000.0;
        double lat = round6(c.lat() + km * Math.cos(angle) / 111.0);
        double lng = round6(c.lng() + km * Math.sin(angle) / (111.0 * Math.cos(Math.toRadians(c.lat()))));
        String address = prefName(c.pref()) + c.name() + (n + 1) + "-" + (id % 17 + 1) + "-" + (id % 5 + 1);
        Map<String, Object> node;
        switch (kind) {
            case "opened": {
                int capacity = 100 + (id % 7) * 50;
                String at = ZonedDateTime.now(TOKYO).minusHours(n + 1).format(TIME);
                node = obj("name", c.name() + "開設避難所" + (n + 1), "address", address,
                        "lat", lat, "lng", lng, "latitude", lat, "longitude", lng,
                        "capacity", capacity, "head_count", capacity * (id % 10) / 10,
                        "operated_at", at, "checked_at", at,
                        "availability_status_code", OPENED_CODES[(id + n) % OPENED_CODES.length]);
                break;
            }
            case "aed":
                node = obj("title", c.name() + "AED設置場所" + (n + 1), "latitude", lat, "longitude", lng,
                        "annotationId", AED_ANNOTATION_ID, "annotationImage", "ShelterPinAed", "address", address,
                        "facility", "AED", "equipment", "AED（" + (n % 2 == 0 ? "屋内" : "屋外") + "）");
                break;
            case "civil_protection": {
                int aid = n == 0 ? 16 : 17;
                node = obj("title", c.name() + "国民保護避難施設" + (n + 1), "latitude", lat, "longitude", lng,
                        "annotationId", aid, "annotationImage", aid == 16 ? "ShelterPinCivilProtectionEmergency" : "ShelterPinCivilProtectionOther",
                        "address", address, "facilityType", aid == 16 ? "緊急一時避難施設" : "避難施設",
                        "tel", "03-0000-" + String.format("%04d", id));
                break;
            }
            default: {
                Object[] k = OPTIONABLE_KINDS[n % OPTIONABLE_KINDS.length];
                StringBuilder hazards = new StringBuilder();
                for (int h = 0; h < HAZARD_WORDS.length; h++) {
                    hazards.append(h == 0 ? "" : " ").append(HAZARD_WORDS[h]).append(((id >> (h % 4)) + h) % 3 == 0 ? "×" : "○");
                }
                Double altitude = elevation(lat, lng);
                node = obj("title", c.name() + "第" + (n + 1) + k[2], "latitude", lat, "longitude", lng,
                        "annotationId", k[0], "annotationImage", k[1], "address", address,
                        "zipCode", String.format("%03d-%04d", c.pref() * 10 + n, id * 37 % 10000),
                        "tel", "03-1234-" + String.format("%04d", id), "fax", "03-1234-9" + String.format("%03d", id % 1000),
                        "satelliteTel", n % 3 == 0 ? "080-0000-" + String.format("%04d", id) : null,
                        "href", assetBase + "/shelters/" + id + ".html", "equipment", n % 2 == 0 ? "備蓄倉庫・発電機" : "備蓄倉庫",
                        "altitude", altitude, "storm_level", (n % 3 + 1) + "階以上", "tsunami_level", (n % 4 + 2) + "階以上",
                        "facilityType", k[2], "facility", n % 2 == 0 ? "学校" : "公民館",
                        "additional", arr(obj("title", "災害種別", "description", hazards.toString()),
                                obj("title", "収容人数", "description", (200 + id % 9 * 100) + "人")));
            }
        }
        node.put("id", id);
        return new Shelter(id, kind, c, lat, lng, node);
    }

    private void alert(int id, String source, int severity, List<Integer> areas, List<String> radio, String category,
                       String level, String label, String title, String body, ZonedDateTime issued, String attachment) {
        List<Object> attachments = new ArrayList<>();
        if (attachment != null) attachments.add(obj("url", attachment));
        Map<String, Object> item = obj("id", id, "commons_category", category, "feed_level", level, "feed_label", label,
                "pn_title", title, "pn_body", body, "detail_title", title,
                "detail_subtitle", CATEGORY_TITLES.getOrDefault(category, category) + " " + issued.format(TIME),
                "detail_body", body, "attachments", attachments, "issued_at", issued.format(TIME));
        alerts.add(new Alert(id, source, severity, areas, radio == null ? List.of() : radio, item));
    }

    // Geometry and look-ups

    static double round6(double v) {
        return Math.round(v * 1e6) / 1e6;
    }

    static double distanceM(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static City nearestCity(double lat, double lng) {
        return CITIES.stream().min(Comparator.comparingDouble(c -> distanceM(lat, lng, c.lat(), c.lng()))).orElseThrow();
    }

    /** The city whose area holds the point: the nearest centre within 20 km, or null. */
    static City cityAt(double lat, double lng) {
        City c = nearestCity(lat, lng);
        return distanceM(lat, lng, c.lat(), c.lng()) <= 20000 ? c : null;
    }

    static City city(int code) {
        return CITIES.stream().filter(c -> c.code() == code).findFirst().orElse(null);
    }

    static Pref pref(int code) {
        return PREFS.stream().filter(p -> p.code() == code).findFirst().orElse(null);
    }

    static String prefName(int code) {
        Pref p = pref(code);
        return p == null ? "" : p.name();
    }

    /** Bilinear elevation from the grid, or null outside it. */
    static Double elevation(double lat, double lng) {
        double r = (DEM_LAT0 - lat) / DEM_STEP, c = (lng - DEM_LNG0) / DEM_STEP;
        if (r < 0 || c < 0 || r > DEM.length - 1 || c > DEM[0].length - 1) return null;
        int r0 = Math.min((int) r, DEM.length - 2), c0 = Math.min((int) c, DEM[0].length - 2);
        double fr = r - r0, fc = c - c0;
        double top = DEM[r0][c0] * (1 - fc) + DEM[r0][c0 + 1] * fc;
        double bottom = DEM[r0 + 1][c0] * (1 - fc) + DEM[r0 + 1][c0 + 1] * fc;
        return Math.round((top * (1 - fr) + bottom * fr) * 10) / 10.0;
    }

    static List<Zone> zonesAt(double lat, double lng) {
        List<Zone> result = new ArrayList<>();
        for (Zone z : ZONES) {
            if (distanceM(lat, lng, z.lat(), z.lng()) <= z.radiusM()) result.add(z);
        }
        return result;
    }

    /** Shelters of one kind within radiusKm of the point, nearest first, at most limit. */
    List<Shelter> near(String kind, double lat, double lng, double radiusKm, int limit) {
        return shelters.stream().filter(s -> s.kind().equals(kind))
                .filter(s -> distanceM(lat, lng, s.lat(), s.lng()) <= radiusKm * 1000)
                .sorted(Comparator.comparingDouble(s -> distanceM(lat, lng, s.lat(), s.lng())))
                .limit(Math.max(0, limit)).toList();
    }

    Shelter shelter(int id) {
        return shelters.stream().filter(s -> s.id() == id).findFirst().orElse(null);
    }

    /** Alerts for an area code: a city code also matches its prefecture's alerts. */
    List<Alert> alertsFor(int code) {
        int pref = code >= 1000 ? code / 1000 : code;
        return alerts.stream().filter(a -> a.areas().contains(code) || a.areas().contains(pref))
                .sorted(Comparator.comparingInt(Alert::severity).reversed()
                        .thenComparing(a -> (String) a.item().get("issued_at"), Comparator.reverseOrder()))
                .toList();
    }

    Alert alert(int id) {
        return alerts.stream().filter(a -> a.id() == id).findFirst().orElse(null);
    }

    RadioArea radioArea(String id) {
        return radioAreas.stream().filter(a -> a.id().equals(id)).findFirst().orElse(null);
    }

    /** Area-info items: national, then those of the prefecture and the city. */
    List<Object> areaInfo(City c) {
        List<Object> sections = new ArrayList<>();
        sections.add(arr(
                obj("name", "気象庁 防災情報", "icon", assetBase + "/icons/www.png", "url", assetBase + "/pages/national/weather.html"),
                obj("name", "国土交通省 ハザードマップ", "icon", assetBase + "/icons/hazard.png", "url", assetBase + "/pages/national/hazard.html"),
                obj("category", "公式アカウント", "icon", assetBase + "/icons/account_national.png", "links", arr(
                        obj("account_name", "防災情報アカウント", "profile_image_url", assetBase + "/icons/profile_national.png",
                                "timeline_url", assetBase + "/pages/national/timeline.html")))));
        if (c != null) {
            String p = prefName(c.pref());
            sections.add(arr(
                    obj("name", p + " 防災ポータル", "icon", assetBase + "/icons/pref_" + c.pref() + ".png",
                            "url", assetBase + "/pages/" + c.pref() + "/portal.html"),
                    obj("category", p + " 公式SNS", "icon", assetBase + "/icons/sns_" + c.pref() + ".png", "links", arr(
                            obj("title", p + " 防災", "profile_image_url", assetBase + "/icons/profile_" + c.pref() + ".png",
                                    "href", assetBase + "/pages/" + c.pref() + "/sns.html")))));
            sections.add(arr(
                    obj("name", c.name() + " 防災情報", "icon", assetBase + "/icons/city_" + c.code() + ".png",
                            "url", assetBase + "/pages/" + c.code() + "/bousai.html"),
                    obj("name", c.name() + " ハザードマップ", "icon", assetBase + "/icons/www.png",
                            "url", assetBase + "/pages/" + c.code() + "/hazard.html"),
                    obj("name", c.name() + " 公式LINE", "icon", assetBase + "/icons/line.png", "url", "https://lin.ee/bousai" + c.code())));
        }
        return sections;
    }
}
