/*
 * Maps the JVM's default locale to language codes. The Translate API method picks a code from the
 * locale's language, and for Chinese also its country, falling back to English. The Web API and
 * resource methods reuse that code and rewrite only the two Chinese results into their own
 * spellings.
 */
package jp.minodex.java.util;

import java.util.Locale;

public class Language {
	private static String TAG = "Language";

	/**
	 * get language code for Translate API.
	 */
	public static String getLanguageCodeForTranslateAPI() {
		Locale locale = Locale.getDefault();
		String loc = locale.getLanguage();
		String country = locale.getCountry();
		String lang = "en";

		// ///////////////////////////////////////////////
		// supported on Translate API
		// ///////////////////////////////////////////////
		if (loc.startsWith("de"))
			return "de";
		if (loc.startsWith("es"))
			return "es";
		// Filipino ("fil") is answered with the code "tl".
		if (loc.startsWith("fil"))
			return "tl";
		if (loc.startsWith("fr"))
			return "fr";
		if (loc.startsWith("it"))
			return "it";

		// Older JDKs report Indonesian by the legacy language code "in", so it is turned into
		// "id".
		if (loc.startsWith("in"))
			return "id"; // indonesia
		if (loc.startsWith("ja"))
			return "ja";
		if (loc.startsWith("ko"))
			return "ko";
		if (loc.startsWith("ms"))
			return "ms"; // malaysia
		if (loc.startsWith("my"))
			return "my"; // burma
		if (loc.startsWith("ne"))
			return "ne"; // nepal
		if (loc.startsWith("pt"))
			return "pt"; // portuguese
		if (loc.startsWith("ru"))
			return "ru"; // russia.
		if (loc.startsWith("th"))
			return "th";
		if (loc.startsWith("vi"))
			return "vi"; // vietnam

		// -- Chinese --
		if (loc.startsWith("zh")) {
			// taiwan, hong kong, macau
			if (country.equals("TW") || country.equals("HK")
					|| country.equals("MO")) {
				lang = "zh-TW";
			} else {
				// Any other Chinese region, such as zh_SG or a locale with an empty country, gets
				// "zh-CN".
				lang = "zh-CN";
			}
			return lang;
		}

		// Every unmatched language, an empty one included, yields "en".
		return lang;
	}

	/**
	 * get language code for Web API.
	 */
	public static String getLanguageCodeForWebAPI() {
		// For example, zh_HK gives "zh-TW" here and then "zh_hant"; other codes pass through
		// unchanged.
		String lc = Language.getLanguageCodeForTranslateAPI();
		if (lc.equals("zh-TW")) {
			return "zh_hant";
		}
		if (lc.equals("zh-CN")) {
			return "zh_hans";
		}
		return lc;
	}

	/**
	 * get language code for resources.
	 */
	public static String getLanguageCodeForResource() {
		// The resource forms use a hyphen and a capitalised script subtag, for example "zh-Hans".
		String lc = Language.getLanguageCodeForTranslateAPI();
		if (lc.equals("zh-TW")) {
			return "zh-Hant";
		}
		if (lc.equals("zh-CN")) {
			return "zh-Hans";
		}
		return lc;
	}

	/**
	 * check Japanese or not.
	 */
	public static boolean isJapanese() {
		Locale locale = Locale.getDefault();
		String loc = locale.getLanguage();
		String country = locale.getCountry();
		// The result depends on the language alone, so ja_JP and ja with no country both return
		// true.
		if (loc.startsWith("ja")) {
			return true;
		} else {
			return false;
		}
	}
}
