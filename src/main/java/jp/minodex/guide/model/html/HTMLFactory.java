package jp.minodex.guide.model.html;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.Locale;
import java.util.Objects;

import jp.minodex.guide.R;
import jp.minodex.guide.model.chatgpt.ChatGPTAdviser;
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.Crypto;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;

/**
 * Holds only static methods and a log tag, so no instance or shared mutable state; the only state
 * read comes from the StyleManager, ChatGPTAdviser and UserDefaults singletons.
 */
public class HTMLFactory {
    /**
     * Log tag for every Log.e and Util.printLongLogE call in this class.
     */
    private final static String TAG = "HTMLFactory";

    /**
     * The order of the branches matters, because a record can satisfy more than one test and only
     * the first match is used. For example, a "PSN" record with an empty attachments array fails
     * the first category test and falls through to the id check and then the generic page. An
     * "EvacuationOrder" record without "feed_level" also ends up on the generic page. A
     * "TsunamiForecast" record without "id" is caught by the id check before it reaches the button
     * page, which reads "id" with no default.
     */
    public static String getDisasterInfoDetailHTML(Context context, JSONWrapper disasterInfo) {
        // getStr with a null default returns null when the key is absent. The later branches call
        // getStr("commons_category") without a default, and they depend on this first test having
        // ruled that case out.
        if (disasterInfo.getStr("commons_category", null) == null) {
            return getDisasterInfoDetailNoData(context);
        } else if ((disasterInfo.getStr("commons_category").equals("PSN") || disasterInfo.getStr("commons_category").equals("GeneralInformation")) && (disasterInfo.getArray("attachments", null) != null && disasterInfo.getArray("attachments").length() > 0)) {
            return getDisasterInfoDetaiPSNHTML(context, disasterInfo);
        } else if (disasterInfo.getStr("commons_category").equals("EvacuationOrder") && disasterInfo.getStr("feed_level", null) != null) {
            return getDisasterInfoDetaiEvacuationOrderHTML(context, disasterInfo);
        } else if (disasterInfo.getStr("commons_category").equals("CivilProtection")) {
            return getDisasterInfoDetailCivilProtectionHTML(context, disasterInfo);
        } else if (Objects.equals(disasterInfo.getInt("id", -1), -1)) {
            return getDisasterInfoDetaiGenericHTML(disasterInfo);
        } else if (disasterInfo.getStr("commons_category").equals("SedimentDisastersWarningFromJMA") ||
                disasterInfo.getStr("commons_category").equals("FloodForecastingFromJMA") ||
                disasterInfo.getStr("commons_category").equals("FamiliariseRiver") ||
                disasterInfo.getStr("commons_category").equals("LocalizedHeavyRainFall") ||
                disasterInfo.getStr("commons_category").equals("VolcanicForecastsAndWarnings") ||
                disasterInfo.getStr("commons_category").equals("TsunamiForecast")) {
            return getDisasterInfoDetailChatGPTHTML(context, disasterInfo);
        } else {
            return getDisasterInfoDetaiGenericHTML(disasterInfo);
        }
    }

    @NonNull
    private static String getDisasterInfoDetailNoData(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("<!doctype html lang=\"ja\">");
        sb.append("<head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no\">");
        sb.append("<title>");
        sb.append(context.getString(R.string.title_for_no_data));
        sb.append("</title><style type=\"text/css\">");
        sb.append(StyleManager.getHTMLStyle());
        sb.append("</style></head><body>");
        sb.append("<div class=\"container\">");
        sb.append("<p class=\"kFontSize10 kPaddingSTB kPaddingMLR\">");
        sb.append(context.getString(R.string.title_for_no_data));
        sb.append("</p>");
        sb.append("</div>");
        sb.append("</body></html>");
        Log.e(TAG, "getDisasterInfoDetailNoData: " + sb);
        return sb.toString();
    }

    @NonNull
    private static String getDisasterInfoDetaiPSNHTML(Context context, JSONWrapper disasterInfo) {
        String pnTitle = TextUtils.htmlEncode(disasterInfo.getStr("pn_title", ""));
        String detailTitle = TextUtils.htmlEncode(disasterInfo.getStr("detail_title", ""));
        String detailSubtitle = TextUtils.htmlEncode(disasterInfo.getStr("detail_subtitle", ""));
        String detailBody = disasterInfo.getStr("detail_body", "");
        StringBuilder sb = new StringBuilder();
        sb.append("<!doctype html lang=\"ja\">");
        sb.append("<head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no\">");
        sb.append("<title>");
        sb.append(pnTitle);
        sb.append("</title><style type=\"text/css\">");
        sb.append(StyleManager.getHTMLStyle());
        sb.append("</style></head><body>");
        sb.append("<div class=\"container\">");
        sb.append("<h1 class=\"header kFontSize10 kPaddingSTB kPaddingMLR\">");
        sb.append(detailTitle.replace("\n", "<br />"));
        sb.append("</h1>");
        // Attachments are scanned twice, audio first and images second, so every play link appears
        // above every image whatever their order in the array. For example, [a.jpg, b.mp3] renders
        // the b.mp3 play link, then the a.jpg image. The suffix tests are case-sensitive, and URLs
        // with any other ending are skipped.
        for (JSONWrapper attachment : disasterInfo.getArray("attachments", new JSONArray())) {
            if (attachment.getStr("url", "").endsWith(".mp3") || attachment.getStr("url", "").endsWith(".wav")) {
                sb.append("<div");
                sb.append(" class=\"kFontSize10 kPaddingST kPaddingMLR\">");
                // The empty divs inside the span hold no text; whatever they show comes from the
                // stylesheet rules for the "play" class. The label that follows comes from a
                // string resource.
                sb.append("<a class=\"play kBoldFontSize16 kPaddingSTLBR\" href=\"" + TextUtils.htmlEncode(attachment.getStr("url")) + "\"><span><div></div><div></div><div></div><div></div><div></div><div></div><div></div><div></div><div></div><div></div><div></div><div></div></span>");
                sb.append(context.getString(R.string.title_for_radio_play));
                sb.append("</a></div>");
            }
        }
        for (JSONWrapper attachment : disasterInfo.getArray("attachments", new JSONArray())) {
            if (attachment.getStr("url", "").endsWith(".jpg") || attachment.getStr("url", "").endsWith(".png")) {
                sb.append("<div");
                sb.append(" class=\"kFontSize10 kPaddingST kPaddingMLR\">");
                sb.append("<img src=\"" + TextUtils.htmlEncode(attachment.getStr("url")) + "\">");
                sb.append("</div>");
            }
        }
        // A missing subtitle defaults to "", and htmlEncode keeps it empty, so no h2 element is
        // written.
        if (detailSubtitle.length() > 0) {
            sb.append("<h2 class=\"subtitle kFontSize10 kPaddingSTB kPaddingMLR\">");
            sb.append(detailSubtitle.replace("\n", "<br />"));
            sb.append("</h2>");
        }
        sb.append("<p class=\"kFontSize10 kPaddingSB kPaddingMLR\">");
        sb.append(getBody(detailBody));
        sb.append("</p>");
        sb.append("</div>");
        sb.append("</body></html>");
        Util.printLongLogE(TAG, "getDisasterInfoDetaiPSNHTML: ", sb.toString());
        return sb.toString();
    }

    @NonNull
    private static String getDisasterInfoDetaiEvacuationOrderHTML(Context context, JSONWrapper disasterInfo) {
        String pnTitle = TextUtils.htmlEncode(disasterInfo.getStr("pn_title", ""));
        String detailTitle = TextUtils.htmlEncode(disasterInfo.getStr("detail_title", ""));
        String detailSubtitle = TextUtils.htmlEncode(disasterInfo.getStr("detail_subtitle", ""));
        String detailBody = disasterInfo.getStr("detail_body", "");
        String feedLevel = disasterInfo.getStr("feed_level", "");
        JSONWrapper configuration;
        try {
            JSONWrapper configurations = Util.readJSONObject(context, R.raw.configuration_disaster_info_detail_evacuation_order);
            configuration = configurations.getObject(feedLevel, null);
            if (configuration == null) {
                throw new Exception("Can't find configuration for feed_level.(" + feedLevel + ")");
            }
        } catch (Exception e) {
            Log.e(TAG, "getDisasterInfoDetaiEvacuationOrderHTML: ", e);
            return getDisasterInfoDetailNoData(context);
        }
        // Display density, used to turn StyleManager pixel values into CSS px. For example, a
        // corner radius of 24 on a density of 3.0 is written as "8.0px".
        float scale = context.getResources().getDisplayMetrics().density;
        StringBuilder sb = new StringBuilder();
        sb.append("<!doctype html lang=\"ja\">");
        sb.append("<head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no\">");
        sb.append("<title>");
        sb.append(pnTitle);
        sb.append("</title><style type=\"text/css\">");
        sb.append(StyleManager.getHTMLStyle());
        sb.append("p.evacuationOrder {");
        sb.append(" display: block; box-sizing: border-box; border: 0px;");
        // Locale.US forces a '.' decimal separator. Under a locale that uses a comma, "%.1f" would
        // yield "8,0", which CSS does not read as a number.
        sb.append(" border-radius: " + String.format(Locale.US, "%.1f", StyleManager.getInstance().getCornerRadiusS() / scale) + "px;");
        // The configuration stores colours without a leading '#', so one is added here. A missing
        // key produces a bare "#".
        sb.append(" background-color: " + "#" + configuration.getStr("background", "") + ";");
        sb.append(" color: " + "#" + configuration.getStr("foreground", "") + ";");
        sb.append("}");
        sb.append(".buttonContainer");
        sb.append(" {");
        sb.append(" display: flex; justify-content: space-between;");
        sb.append("}");
        sb.append("img.icon {");
        sb.append(" width: " + String.format(Locale.US, "%.1f", StyleManager.getInstance().getFontSize13()) + "px;");
        sb.append(" height: " + String.format(Locale.US, "%.1f", StyleManager.getInstance().getFontSize13()) + "px;");
        sb.append("}");
        sb.append(".button");
        sb.append(" {");
        sb.append(" display: block; text-decoration: none; box-sizing: border-box; text-align: center;");
        sb.append(" border: " + String.format(Locale.US, "%.1f", StyleManager.getInstance().getBorderWidthL()) + "px solid " + "#" + StyleManager.getHexStringFromColor(StyleManager.getInstance().getViewColorOrange()) + ";");
        sb.append(" border-radius: " + String.format(Locale.US, "%.1f", StyleManager.getInstance().getCornerRadiusM() / scale) + "px;");
        sb.append(" background-color: " + "#" + StyleManager.getHexStringFromColor(StyleManager.getInstance().getViewColorWhite()) + ";");
        sb.append(" color: " + "#" + StyleManager.getHexStringFromColor(StyleManager.getInstance().getViewColorBlack()) + ";");
        // Makes the button six base characters wide at font size 13, plus two small margins, in
        // CSS px. For example, a character width of 30, a margin of 12 and a density of 3.0 give
        // (30*6 + 12*2) / 3 = 68.0px.
        sb.append(" width: " + String.format(Locale.US, "%.1f", (StyleManager.getBaseCharacterSizeWithFont(StyleManager.getInstance().getFontSize13()).getWidth() * 6 + StyleManager.getInstance().getMarginS() * 2) / scale) + "px;");
        sb.append("}");
        sb.append("</style></head><body>");
        sb.append("<div class=\"container\">");
        sb.append("<h1 class=\"header kFontSize10 kPaddingSTB kPaddingMLR\">");
        sb.append(detailTitle.replace("\n", "<br />"));
        sb.append("</h1>");
        // The message box and both navigation buttons appear only when the configuration entry for
        // this feed_level has a "message" key. The message value is passed to
        // Util.getStringFromUppercasedKey, and its result is inserted as returned.
        if (configuration.getStr("message", null) != null) {
            sb.append("<div class=\"kPaddingMLR\">");
            sb.append("<p class=\"evacuationOrder kFontSize10 kPaddingSTLBR\">");
            sb.append(Util.getStringFromUppercasedKey(context, configuration.getStr("message")));
            sb.append("</p>");
            sb.append("</div>");
            sb.append("<div class=\"buttonContainer kPaddingMLR\">");
            // Both buttons carry an icon, which getButton embeds as a PNG data URI, so the page
            // needs no external image file.
            sb.append(getButton(context, "/map/search", "ic_map_segmented_control_map", context.getString(R.string.title_for_map_search)));
            sb.append(getButton(context, "/personfinder/enroll", "ic_map_segmented_control_person_finder", context.getString(R.string.title_for_disaster_info_detail_button_of_person_finder_enroll)));
            sb.append("</div>");
        }
        // Unlike the PSN page, only image attachments are rendered here, so audio URLs in the
        // array produce no output.
        for (JSONWrapper attachment : disasterInfo.getArray("attachments", new JSONArray())) {
            if (attachment.getStr("url", "").endsWith(".jpg") || attachment.getStr("url", "").endsWith(".png")) {
                sb.append("<div");
                sb.append(" class=\"kFontSize10 kPaddingST kPaddingMLR\">");
                sb.append("<img src=\"" + TextUtils.htmlEncode(attachment.getStr("url")) + "\">");
                sb.append("</div>");
            }
        }
        if (detailSubtitle.length() > 0) {
            sb.append("<h2 class=\"subtitle kFontSize10 kPaddingSTB kPaddingMLR\">");
            sb.append(detailSubtitle.replace("\n", "<br />"));
            sb.append("</h2>");
        }
        sb.append("<p class=\"kFontSize10 kPaddingSB kPaddingMLR\">");
        sb.append(getBody(detailBody));
        sb.append("</p>");
        sb.append("</div>");
        sb.append("</body></html>");
        Util.printLongLogE(TAG, "getDisasterInfoDetaiEvacuationOrderHTML: ", sb.toString());
        return sb.toString();
    }

    /**
     * The button's colour (from getChatGPTButtonCSS) and its label and link (from
     * getChatGPTButtonHTML) each look up the advice for the same id separately, so both must keep
     * the same status branches. getInt("id") has no default here because the dispatcher sends
     * records without an id to the generic page first.
     */
    private static String getDisasterInfoDetailChatGPTHTML(Context context, JSONWrapper disasterInfo) {
        String pnTitle = TextUtils.htmlEncode(disasterInfo.getStr("pn_title", ""));
        String detailTitle = TextUtils.htmlEncode(disasterInfo.getStr("detail_title", ""));
        String detailSubtitle = TextUtils.htmlEncode(disasterInfo.getStr("detail_subtitle", ""));
        String detailBody = disasterInfo.getStr("detail_body", "");
        StringBuilder sb = new StringBuilder();
        sb.append("<!doctype html lang=\"ja\">");
        sb.append("<head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no\">");
        sb.append("<title>");
        sb.append(pnTitle);
        sb.append("</title><style type=\"text/css\">");
        sb.append(StyleManager.getHTMLStyle());
        sb.append(getChatGPTButtonCSS(context, disasterInfo.getInt("id")));
        sb.append("</style></head><body>");
        sb.append("<div class=\"container\">");
        sb.append("<h1 class=\"header kFontSize10 kPaddingSTB kPaddingMLR\">");
        sb.append(detailTitle.replace("\n", "<br />"));
        sb.append("</h1>");
        for (JSONWrapper attachment : disasterInfo.getArray("attachments", new JSONArray())) {
            if (attachment.getStr("url", "").endsWith(".jpg") || attachment.getStr("url", "").endsWith(".png")) {
                sb.append("<div");
                sb.append(" class=\"kFontSize10 kPaddingST kPaddingMLR\">");
                sb.append("<img src=\"" + TextUtils.htmlEncode(attachment.getStr("url")) + "\">");
                sb.append("</div>");
            }
        }
        // The advice button sits between the images and the subtitle.
        sb.append(getChatGPTButtonHTML(context, disasterInfo.getInt("id")));
        if (detailSubtitle.length() > 0) {
            sb.append("<h2 class=\"subtitle kFontSize10 kPaddingSTB kPaddingMLR\">");
            sb.append(detailSubtitle.replace("\n", "<br />"));
            sb.append("</h2>");
        }
        sb.append("<p class=\"kFontSize10 kPaddingSB kPaddingMLR\">");
        sb.append(getBody(detailBody));
        sb.append("</p>");
        sb.append("</div>");
        sb.append("</body></html>");
        Util.printLongLogE(TAG, "getDisasterInfoDetaiGenericHTML: ", sb.toString());
        return sb.toString();
    }

    @NonNull
    private static String getDisasterInfoDetailCivilProtectionHTML(Context context, JSONWrapper disasterInfo) {
        String pnTitle = TextUtils.htmlEncode(disasterInfo.getStr("pn_title", ""));
        String detailTitle = TextUtils.htmlEncode(disasterInfo.getStr("detail_title", ""));
        String detailSubtitle = TextUtils.htmlEncode(disasterInfo.getStr("detail_subtitle", ""));
        String detailBody = disasterInfo.getStr("detail_body", "");
        // Scale factor used only to convert the corner radius below, as on the evacuation page.
        float scale = context.getResources().getDisplayMetrics().density;
        StringBuilder sb = new StringBuilder();
        sb.append("<!doctype html lang=\"ja\">");
        sb.append("<head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no\">");
        sb.append("<title>");
        sb.append(pnTitle);
        sb.append("</title><style type=\"text/css\">");
        sb.append(StyleManager.getHTMLStyle());
        sb.append(
                ".buttonContainer {" +
                        " display: flex;" +
                        " justify-content: space-between;" +
                        "}" +
                        ".button {" +
                        " display: block;" +
                        " text-decoration: none;" +
                        " box-sizing: border-box;" +
                        " text-align: center;" +
                        " border: 0px solid " + "#00a560" + ";" +
                        " border-radius: " + String.format(Locale.US, "%.1f", StyleManager.getInstance().getCornerRadiusM() / scale) + "px;" +
                        " background-color: " + "#00a560" + ";" +
                        " color: " + "#" + StyleManager.getHexStringFromColor(StyleManager.getInstance().getViewColorWhite()) + ";" +
                        " width: " + "100%;" +
                        "}");
        sb.append("</style></head><body>");
        sb.append("<div class=\"container\">");
        sb.append("<h1 class=\"header kFontSize10 kPaddingSTB kPaddingMLR\">");
        sb.append(detailTitle.replace("\n", "<br />"));
        sb.append("</h1>");
        for (JSONWrapper attachment : disasterInfo.getArray("attachments", new JSONArray())) {
            if (attachment.getStr("url", "").endsWith(".jpg") || attachment.getStr("url", "").endsWith(".png")) {
                sb.append("<div");
                sb.append(" class=\"kFontSize10 kPaddingST kPaddingMLR\">");
                sb.append("<img src=\"" + TextUtils.htmlEncode(attachment.getStr("url")) + "\">");
                sb.append("</div>");
            }
        }
        if (detailSubtitle.length() > 0) {
            sb.append("<h2 class=\"subtitle kFontSize10 kPaddingSTB kPaddingMLR\">");
            sb.append(detailSubtitle.replace("\n", "<br />"));
            sb.append("</h2>");
        }
        sb.append("<div class=\"buttonContainer kPaddingMLR\">");
        // A null icon makes getButton omit the img element, so this button shows only its title.
        sb.append(getButton(context, "/map/civil_protection", null, context.getString(R.string.title_for_map_civil_protection_search)));
        sb.append("</div>");
        sb.append("<p class=\"kFontSize10 kPaddingSB kPaddingMLR\">");
        sb.append(getBody(detailBody));
        sb.append("</p>");
        sb.append("</div>");
        sb.append("</body></html>");
        Util.printLongLogE(TAG, "getDisasterInfoDetaiGenericHTML: ", sb.toString());
        return sb.toString();
    }

    @NonNull
    private static String getDisasterInfoDetaiGenericHTML(JSONWrapper disasterInfo) {
        String pnTitle = TextUtils.htmlEncode(disasterInfo.getStr("pn_title", ""));
        String detailTitle = TextUtils.htmlEncode(disasterInfo.getStr("detail_title", ""));
        String detailSubtitle = TextUtils.htmlEncode(disasterInfo.getStr("detail_subtitle", ""));
        String detailBody = disasterInfo.getStr("detail_body", "");
        StringBuilder sb = new StringBuilder();
        sb.append("<!doctype html lang=\"ja\">");
        sb.append("<head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no\">");
        sb.append("<title>");
        sb.append(pnTitle);
        sb.append("</title><style type=\"text/css\">");
        sb.append(StyleManager.getHTMLStyle());
        sb.append("</style></head><body>");
        sb.append("<div class=\"container\">");
        sb.append("<h1 class=\"header kFontSize10 kPaddingSTB kPaddingMLR\">");
        sb.append(detailTitle.replace("\n", "<br />"));
        sb.append("</h1>");
        for (JSONWrapper attachment : disasterInfo.getArray("attachments", new JSONArray())) {
            if (attachment.getStr("url", "").endsWith(".jpg") || attachment.getStr("url", "").endsWith(".png")) {
                sb.append("<div");
                sb.append(" class=\"kFontSize10 kPaddingST kPaddingMLR\">");
                sb.append("<img src=\"" + TextUtils.htmlEncode(attachment.getStr("url")) + "\">");
                sb.append("</div>");
            }
        }
        if (detailSubtitle.length() > 0) {
            sb.append("<h2 class=\"subtitle kFontSize10 kPaddingSTB kPaddingMLR\">");
            sb.append(detailSubtitle.replace("\n", "<br />"));
            sb.append("</h2>");
        }
        sb.append("<p class=\"kFontSize10 kPaddingSB kPaddingMLR\">");
        sb.append(getBody(detailBody));
        sb.append("</p>");
        sb.append("</div>");
        sb.append("</body></html>");
        Util.printLongLogE(TAG, "getDisasterInfoDetaiGenericHTML: ", sb.toString());
        return sb.toString();
    }

    /**
     * Converts plain body text to inline HTML one line at a time, through BufferedReader.readLine,
     * which accepts "\n", "\r" or "\r\n" as line ends. An empty line becomes an explicit "<br />".
     * A non-empty line is linkified, converted with Html.toHtml, and stripped of its paragraph
     * wrapper. For example, "A\n\nB" is read as "A", "" and "B", and the middle line contributes
     * "<br />". An empty body never enters the loop and yields "". An IOException is logged, and
     * the text built so far is still returned.
     */
    private static String getBody(String detailBody) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new StringReader(detailBody))) {
            String line;
            while (true) {
                line = reader.readLine();
                if (line == null) break;
                if (line.length() == 0) {
                    sb.append("<br />");
                } else {
                    Spannable spannable = new SpannableString(line);
                    // URLや電話番号などをリンクに変換する
                    Linkify.addLinks(spannable, Linkify.ALL);
                    String html = Html.toHtml(spannable); // "<p dir=\"ltr\">text</p>"
                    // The paragraph wrapper is removed because each caller already puts the result
                    // inside its own p element, and nested paragraphs would split the layout. Any
                    // newline left in the converted text becomes a "<br />". The patterns contain
                    // no regex metacharacters, so replaceAll matches them literally.
                    sb.append(html.replaceAll("<p dir=\"ltr\">", "").replaceAll("</p>", "").replaceAll("\n", "<br />"));
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "getDisasterInfoDetaiGenericHTML: ", e);
        }
        return sb.toString();
    }

    /**
     * Builds one anchor styled with the "button" class. The path must begin with "/" because it is
     * appended directly after the host. The title is inserted without escaping; the callers shown
     * here pass string resources.
     */
    private static String getButton(Context context, String path, String icon, String title) {
        StringBuilder sb = new StringBuilder();
        sb.append("<a href=\"https://");
        sb.append(getAppHostnameString());
        sb.append(path);
        sb.append("\" class=\"button kBoldFontSize13 kPaddingSTLBR\">");
        // A null icon omits the image. An icon name that getBase64Image cannot resolve still
        // writes an img element, but with an empty src.
        if (icon != null) {
            sb.append("<img class=\"icon\" src=\"");
            sb.append(getBase64Image(context, icon));
            sb.append("\">");
        }
        sb.append("<div>");
        sb.append(title);
        sb.append("</div>");
        sb.append("</a>");
        return sb.toString();
    }

    /**
     * Renders the named vector drawable to a Bitmap and returns it as a data:image/png;base64 URI,
     * or "" if no bitmap is produced. PNG is lossless, so the quality argument of 100 does not
     * change the output.
     */
    private static String getBase64Image(Context context, String icon) {
        Bitmap resource = Util.getBitmapFromVectorDrawableName(context, icon);
        if (resource == null) return "";
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        resource.compress(Bitmap.CompressFormat.PNG, 100, os);
        return "data:image/png;base64," + Base64.encodeToString(os.toByteArray(), Base64.DEFAULT);
    }

    // アプリ内リンク用のホスト名（端末UUIDのMD5）
    public static String getAppHostnameString() {
        // getButton and getChatGPTButtonHTML call this once per link and recompute the hash each
        // time. The result stays the same as long as the stored UUID does not change.
        String uuid = UserDefaults.getInstance().getUUID();
        return Crypto.MD5(uuid);
    }

    /**
     * Picks the button's background colour. With no valid advice it is blue. When advice exists,
     * the default is gray, changed to orange for status 100 or blue for status 200. A missing
     * status reads as 0 and stays gray. The text is always white, and the border is declared 0px
     * wide, so its colour has no visible effect.
     */
    private static String getChatGPTButtonCSS(Context context, Integer id) {
        String backgroundColorString = StyleManager.getHexStringFromColor(StyleManager.getInstance().getViewColorBlue());
        JSONWrapper chatGPTAdvice = ChatGPTAdviser.getInstance().getValidAdvice(id);
        if (chatGPTAdvice != null) {
            backgroundColorString = StyleManager.getHexStringFromColor(StyleManager.getInstance().getViewColorGray());
            // The two status tests are separate ifs, not else-ifs. They are exclusive only because
            // one value cannot equal both 100 and 200.
            if (Objects.equals(chatGPTAdvice.getInt("status", 0), 100)) {
                backgroundColorString = StyleManager.getHexStringFromColor(StyleManager.getInstance().getViewColorOrange());
            }
            if (Objects.equals(chatGPTAdvice.getInt("status", 0), 200)) {
                backgroundColorString = StyleManager.getHexStringFromColor(StyleManager.getInstance().getViewColorBlue());
            }
        }
        // Used only to convert the corner radius to CSS px.
        float scale = context.getResources().getDisplayMetrics().density;
        StringBuilder sb = new StringBuilder();
        sb.append(
                ".buttonContainer {" +
                        " display: flex;" +
                        " justify-content: space-between;" +
                        "}" +
                        ".button {" +
                        " display: block;" +
                        " text-decoration: none;" +
                        " box-sizing: border-box;" +
                        " text-align: center;" +
                        " border: 0px solid " + "#00a560" + ";" +
                        " border-radius: " + String.format(Locale.US, "%.1f", StyleManager.getInstance().getCornerRadiusM() / scale) + "px;" +
                        " background-color: " + "#" + backgroundColorString + ";" +
                        " color: " + "#ffffff" + ";" +
                        " width: " + "100%;" +
                        "}"
        );
        return sb.toString();
    }

    private static String getChatGPTButtonHTML(Context context, Integer id) {
        String status = "000";
        String title = context.getString(R.string.title_for_chatgpt_advice_000);
        JSONWrapper chatGPTAdvice = ChatGPTAdviser.getInstance().getValidAdvice(id);
        if (chatGPTAdvice != null) {
            status = "999";
            title = context.getString(R.string.title_for_chatgpt_advice_999);
            if (Objects.equals(chatGPTAdvice.getInt("status", 0), 100)) {
                status = "100";
                title = context.getString(R.string.title_for_chatgpt_advice_100);
            }
            if (Objects.equals(chatGPTAdvice.getInt("status", 0), 200)) {
                status = "200";
                title = context.getString(R.string.title_for_chatgpt_advice_200);
            }
        }
        StringBuilder sb = new StringBuilder();
        // The id is appended with string concatenation, so whatever value the caller passes
        // appears as-is in the last path segment.
        String url = "https://" + getAppHostnameString() + "/chatgpt/" + status + "/" + id;
        sb.append("<div class=\"buttonContainer kPaddingMLR\">");
        sb.append("<a href=\"" + url + "\"" + " class=\"button kBoldFontSize13 kPaddingSTLBR\">");
        sb.append("<div>");
        sb.append(title);
        sb.append("</div>");
        sb.append("</a>");
        sb.append("</div>");
        return sb.toString();
    }

    /**
     * Uses getAdvice rather than the getValidAdvice used by the button helpers. A page is rendered
     * only when the entry has status 200 and a non-null "content". Every other case, including a
     * missing entry, returns the no-data page.
     */
    public static String getChatGPTAdviceHTML(Context context, Integer id) {
        JSONWrapper chatGPTAdvice = ChatGPTAdviser.getInstance().getAdvice(id);
        if (chatGPTAdvice != null && Objects.equals(chatGPTAdvice.getInt("status", 0), 200) && chatGPTAdvice.getStr("content", null) != null) {
            return getChatGPTAdvice(context, chatGPTAdvice);
        } else {
            return getChatGPTAdviceNoData(context);
        }
    }

    @NonNull
    private static String getChatGPTAdviceNoData(Context context) {
        // Reuses the disaster no-data page, so the title and message match that page.
        return getDisasterInfoDetailNoData(context);
    }

    @NonNull
    private static String getChatGPTAdvice(Context context, JSONWrapper advice) {
        StringBuilder sb = new StringBuilder();
        sb.append("<!doctype html lang=\"ja\">");
        sb.append("<head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no\">");
        sb.append("<title>");
        sb.append(context.getString(R.string.title_for_chatgpt_advice));
        sb.append("</title><style type=\"text/css\">");
        sb.append(StyleManager.getHTMLStyle());
        sb.append("</style></head><body>");
        sb.append("<div class=\"container\">");
        sb.append("<p class=\"kFontSize10 kPaddingSTB kPaddingMLR\">");
        sb.append(TextUtils.htmlEncode(advice.getStr("content")).replace("\n", "<br />"));
        sb.append("</p>");
        sb.append("</div>");
        sb.append("</body></html>");
        // This log label names the no-data builder, but the message is the advice page just built.
        Log.e(TAG, "getDisasterInfoDetailNoData: " + sb);
        return sb.toString();
    }

}
