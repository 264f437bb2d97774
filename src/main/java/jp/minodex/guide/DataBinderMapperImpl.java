/*
 * Maps this module's layout resources and view tags to the binding classes built for them.
 * getLayoutId turns a view tag such as "layout/fragment_home_0" into an R.layout id through the
 * InnerLayoutIdLookup table. getDataBinder then turns that id into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the expected string, and
 * constructs the matching binding class. convertBrIdToString reads a two-entry id-to-name table,
 * and collectDependencies hands back two more mappers. The layout, local number and tag for each
 * layout must agree across the constants, both static tables and the switch, or lookups quietly
 * return 0 or null.
 */
package jp.minodex.guide;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.minodex.guide.databinding.FragmentARBindingImpl;
import jp.minodex.guide.databinding.FragmentAboutThisAppBindingImpl;
import jp.minodex.guide.databinding.FragmentAboutThisAppListBindingImpl;
import jp.minodex.guide.databinding.FragmentAboutThisAppNavigationBarBindingImpl;
import jp.minodex.guide.databinding.FragmentAreaInfoBindingImpl;
import jp.minodex.guide.databinding.FragmentAreaInfoCommonBindingImpl;
import jp.minodex.guide.databinding.FragmentAreaInfoCommonListBindingImpl;
import jp.minodex.guide.databinding.FragmentAreaInfoCommonNavigationBarBindingImpl;
import jp.minodex.guide.databinding.FragmentAreaInfoListBindingImpl;
import jp.minodex.guide.databinding.FragmentAreaInfoNavigationBarBindingImpl;
import jp.minodex.guide.databinding.FragmentChatGPTAdviceBindingImpl;
import jp.minodex.guide.databinding.FragmentChatGPTAdviceNavigationBarBindingImpl;
import jp.minodex.guide.databinding.FragmentChatGPTAdviceWebViewBindingImpl;
import jp.minodex.guide.databinding.FragmentCivilProtectionShelterBindingImpl;
import jp.minodex.guide.databinding.FragmentCivilProtectionShelterListBindingImpl;
import jp.minodex.guide.databinding.FragmentCivilProtectionShelterNavigationBarBindingImpl;
import jp.minodex.guide.databinding.FragmentCompassBindingImpl;
import jp.minodex.guide.databinding.FragmentDisasterInfoAreaBindingImpl;
import jp.minodex.guide.databinding.FragmentDisasterInfoAreaSettingBindingImpl;
import jp.minodex.guide.databinding.FragmentDisasterInfoAreaSettingGeographyBindingImpl;
import jp.minodex.guide.databinding.FragmentDisasterInfoAreaSettingGeographyListBindingImpl;
import jp.minodex.guide.databinding.FragmentDisasterInfoAreaSettingGeographyNavigationBarBindingImpl;
import jp.minodex.guide.databinding.FragmentDisasterInfoAreaSettingListBindingImpl;
import jp.minodex.guide.databinding.FragmentDisasterInfoAreaSettingNavigationBarBindingImpl;
import jp.minodex.guide.databinding.FragmentDisasterInfoBindingImpl;
import jp.minodex.guide.databinding.FragmentDisasterInfoCategoryBindingImpl;
import jp.minodex.guide.databinding.FragmentDisasterInfoDetailBindingImpl;
import jp.minodex.guide.databinding.FragmentDisasterInfoDetailNavigationBarBindingImpl;
import jp.minodex.guide.databinding.FragmentDisasterInfoDetailWebViewBindingImpl;
import jp.minodex.guide.databinding.FragmentDisasterInfoListBindingImpl;
import jp.minodex.guide.databinding.FragmentDisasterInfoNavigationBarBindingImpl;
import jp.minodex.guide.databinding.FragmentFakeLocationBindingImpl;
import jp.minodex.guide.databinding.FragmentFakeLocationMapBindingImpl;
import jp.minodex.guide.databinding.FragmentFakeLocationNavigationBarBindingImpl;
import jp.minodex.guide.databinding.FragmentFakeLocationSearchBarBindingImpl;
import jp.minodex.guide.databinding.FragmentGeographyBindingImpl;
import jp.minodex.guide.databinding.FragmentGeographyListBindingImpl;
import jp.minodex.guide.databinding.FragmentGeographyNavigationBarBindingImpl;
import jp.minodex.guide.databinding.FragmentHomeBindingImpl;
import jp.minodex.guide.databinding.FragmentHomeInfoBindingImpl;
import jp.minodex.guide.databinding.FragmentHomeMapBindingImpl;
import jp.minodex.guide.databinding.FragmentHomeNavigationBarBindingImpl;
import jp.minodex.guide.databinding.FragmentHomeSafetyBindingImpl;
import jp.minodex.guide.databinding.FragmentMapActionBindingImpl;
import jp.minodex.guide.databinding.FragmentMapArBindingImpl;
import jp.minodex.guide.databinding.FragmentMapBindingImpl;
import jp.minodex.guide.databinding.FragmentMapMapBindingImpl;
import jp.minodex.guide.databinding.FragmentMapNavigationBarBindingImpl;
import jp.minodex.guide.databinding.FragmentMapOptionHazardBindingImpl;
import jp.minodex.guide.databinding.FragmentMapOptionMarkerBindingImpl;
import jp.minodex.guide.databinding.FragmentMapOptionRiskInfoBindingImpl;
import jp.minodex.guide.databinding.FragmentMapOptionTileBindingImpl;
import jp.minodex.guide.databinding.FragmentMonumentBindingImpl;
import jp.minodex.guide.databinding.FragmentMonumentListBindingImpl;
import jp.minodex.guide.databinding.FragmentMonumentNavigationBarBindingImpl;
import jp.minodex.guide.databinding.FragmentMyHomeSettingBindingImpl;
import jp.minodex.guide.databinding.FragmentMyHomeSettingMapBindingImpl;
import jp.minodex.guide.databinding.FragmentMyHomeSettingNavigationBarBindingImpl;
import jp.minodex.guide.databinding.FragmentOpenedShelterBindingImpl;
import jp.minodex.guide.databinding.FragmentOpenedShelterListBindingImpl;
import jp.minodex.guide.databinding.FragmentOpenedShelterNavigationBarBindingImpl;
import jp.minodex.guide.databinding.FragmentOptionableShelterBindingImpl;
import jp.minodex.guide.databinding.FragmentOptionableShelterListBindingImpl;
import jp.minodex.guide.databinding.FragmentOptionableShelterNavigationBarBindingImpl;
import jp.minodex.guide.databinding.FragmentOtherSettingBindingImpl;
import jp.minodex.guide.databinding.FragmentOtherSettingListBindingImpl;
import jp.minodex.guide.databinding.FragmentOtherSettingNavigationBarBindingImpl;
import jp.minodex.guide.databinding.FragmentPersonFinderDetailBindingImpl;
import jp.minodex.guide.databinding.FragmentPersonFinderDetailListBindingImpl;
import jp.minodex.guide.databinding.FragmentPersonFinderDetailNavigationBarBindingImpl;
import jp.minodex.guide.databinding.FragmentPersonFinderEditBindingImpl;
import jp.minodex.guide.databinding.FragmentPersonFinderEditListBindingImpl;
import jp.minodex.guide.databinding.FragmentPersonFinderEditNavigationBarBindingImpl;
import jp.minodex.guide.databinding.FragmentPersonFinderEnrollBindingImpl;
import jp.minodex.guide.databinding.FragmentPersonFinderEnrollListBindingImpl;
import jp.minodex.guide.databinding.FragmentPersonFinderEnrollNavigationBarBindingImpl;
import jp.minodex.guide.databinding.FragmentPersonFinderListBindingImpl;
import jp.minodex.guide.databinding.FragmentPersonFinderListListBindingImpl;
import jp.minodex.guide.databinding.FragmentPersonFinderListNavigationBarBindingImpl;
import jp.minodex.guide.databinding.FragmentPersonFinderSearchBindingImpl;
import jp.minodex.guide.databinding.FragmentPersonFinderSearchListBindingImpl;
import jp.minodex.guide.databinding.FragmentPersonFinderSearchNavigationBarBindingImpl;
import jp.minodex.guide.databinding.FragmentPersonFinderWaypointBindingImpl;
import jp.minodex.guide.databinding.FragmentPersonFinderWaypointMapBindingImpl;
import jp.minodex.guide.databinding.FragmentPersonFinderWaypointNavigationBarBindingImpl;
import jp.minodex.guide.databinding.FragmentPushNotificationSettingBindingImpl;
import jp.minodex.guide.databinding.FragmentPushNotificationSettingListBindingImpl;
import jp.minodex.guide.databinding.FragmentPushNotificationSettingNavigationBarBindingImpl;
import jp.minodex.guide.databinding.FragmentRadioAreaSettingBindingImpl;
import jp.minodex.guide.databinding.FragmentRadioAreaSettingGeographyBindingImpl;
import jp.minodex.guide.databinding.FragmentRadioAreaSettingGeographyListBindingImpl;
import jp.minodex.guide.databinding.FragmentRadioAreaSettingGeographyNavigationBarBindingImpl;
import jp.minodex.guide.databinding.FragmentRadioAreaSettingListBindingImpl;
import jp.minodex.guide.databinding.FragmentRadioAreaSettingNavigationBarBindingImpl;
import jp.minodex.guide.databinding.FragmentRouteBindingImpl;
import jp.minodex.guide.databinding.FragmentRouteMapBindingImpl;
import jp.minodex.guide.databinding.FragmentRouteNavigationBarBindingImpl;
import jp.minodex.guide.databinding.FragmentSettingsIndexBindingImpl;
import jp.minodex.guide.databinding.FragmentSettingsIndexListBindingImpl;
import jp.minodex.guide.databinding.FragmentSettingsIndexNavigationBarBindingImpl;
import jp.minodex.guide.databinding.FragmentTabBindingImpl;
import jp.minodex.guide.databinding.ViewAboutThisAppListDebugBindErrorApiCellBindingImpl;
import jp.minodex.guide.databinding.ViewAboutThisAppListDebugFakeLocationCellBindingImpl;
import jp.minodex.guide.databinding.ViewAboutThisAppListDebugInfoCellBindingImpl;
import jp.minodex.guide.databinding.ViewAboutThisAppListInfoCellBindingImpl;
import jp.minodex.guide.databinding.ViewAboutThisAppListWebCellBindingImpl;
import jp.minodex.guide.databinding.ViewAreaInfoCellBindingImpl;
import jp.minodex.guide.databinding.ViewDisasterInfoAreaSettingCaptionCellBindingImpl;
import jp.minodex.guide.databinding.ViewDisasterInfoAreaSettingDescriptionCellBindingImpl;
import jp.minodex.guide.databinding.ViewDisasterInfoAreaSettingGeographyCellBindingImpl;
import jp.minodex.guide.databinding.ViewDisasterInfoAreaSettingSelectionCellBindingImpl;
import jp.minodex.guide.databinding.ViewDisasterInfoAreaTabBindingImpl;
import jp.minodex.guide.databinding.ViewDisasterInfoCategoryTabBindingImpl;
import jp.minodex.guide.databinding.ViewMapActionButtonBindingImpl;
import jp.minodex.guide.databinding.ViewMapMakerEvacuationSiteOptionButtonBindingImpl;
import jp.minodex.guide.databinding.ViewMapMakerEvacuationSiteOptionCellBindingImpl;
import jp.minodex.guide.databinding.ViewMapOptionCellBindingImpl;
import jp.minodex.guide.databinding.ViewMapRiskInfoCellBindingImpl;
import jp.minodex.guide.databinding.ViewMapRiskInfoShelterCellBindingImpl;
import jp.minodex.guide.databinding.ViewMarkerCivilProtectionShelterCalloutBindingImpl;
import jp.minodex.guide.databinding.ViewMarkerMonumentCalloutBindingImpl;
import jp.minodex.guide.databinding.ViewMarkerOpenedShelterBindingImpl;
import jp.minodex.guide.databinding.ViewMarkerOpenedShelterCalloutBindingImpl;
import jp.minodex.guide.databinding.ViewMarkerOpenedShelterCalloutInfoCellBindingImpl;
import jp.minodex.guide.databinding.ViewMarkerOpenedShelterCalloutNameCellBindingImpl;
import jp.minodex.guide.databinding.ViewMarkerOptionableShelterCalloutBindingImpl;
import jp.minodex.guide.databinding.ViewMonumentListImageCellBindingImpl;
import jp.minodex.guide.databinding.ViewMonumentListTitleCellBindingImpl;
import jp.minodex.guide.databinding.ViewOpenedShelterListInfoCellBindingImpl;
import jp.minodex.guide.databinding.ViewOpenedShelterListNameCellBindingImpl;
import jp.minodex.guide.databinding.ViewOptionableShelterListAEDDistanceCellBindingImpl;
import jp.minodex.guide.databinding.ViewOptionableShelterListDisclosureIndicatorCellBindingImpl;
import jp.minodex.guide.databinding.ViewOptionableShelterListLevelCellBindingImpl;
import jp.minodex.guide.databinding.ViewOptionableShelterListNormalCellBindingImpl;
import jp.minodex.guide.databinding.ViewOptionableShelterListTitleCellBindingImpl;
import jp.minodex.guide.databinding.ViewPersonFinderDetailGenericCellBindingImpl;
import jp.minodex.guide.databinding.ViewPersonFinderDetailLastKnownLocationCellBindingImpl;
import jp.minodex.guide.databinding.ViewPersonFinderDetailNameCellBindingImpl;
import jp.minodex.guide.databinding.ViewPersonFinderEditAboutCellBindingImpl;
import jp.minodex.guide.databinding.ViewPersonFinderEditButtonGroupCellBindingImpl;
import jp.minodex.guide.databinding.ViewPersonFinderEditLabelCellBindingImpl;
import jp.minodex.guide.databinding.ViewPersonFinderEditMessageCellBindingImpl;
import jp.minodex.guide.databinding.ViewPersonFinderEditRadioGroupCellBindingImpl;
import jp.minodex.guide.databinding.ViewPersonFinderEditTextFieldCellBindingImpl;
import jp.minodex.guide.databinding.ViewPersonFinderEditWebCellBindingImpl;
import jp.minodex.guide.databinding.ViewPersonFinderEnrollButtonCellBindingImpl;
import jp.minodex.guide.databinding.ViewPersonFinderEnrollInfoCellBindingImpl;
import jp.minodex.guide.databinding.ViewPersonFinderEnrollPickerGroupCellBindingImpl;
import jp.minodex.guide.databinding.ViewPersonFinderEnrollRadioGroupCellBindingImpl;
import jp.minodex.guide.databinding.ViewPersonFinderEnrollTextAreaCellBindingImpl;
import jp.minodex.guide.databinding.ViewPersonFinderListCellBindingImpl;
import jp.minodex.guide.databinding.ViewPersonFinderSearchButtonCellBindingImpl;
import jp.minodex.guide.databinding.ViewPersonFinderSearchLabelCellBindingImpl;
import jp.minodex.guide.databinding.ViewPersonFinderSearchMessageCellBindingImpl;
import jp.minodex.guide.databinding.ViewPersonFinderSearchTextFieldCellBindingImpl;
import jp.minodex.guide.databinding.ViewPushNotificationSettingCellBindingImpl;
import jp.minodex.guide.databinding.ViewRadioAreaSettingCellBindingImpl;
import jp.minodex.guide.databinding.ViewRadioAreaSettingGeographyCellBindingImpl;
import jp.minodex.guide.databinding.ViewSearchBarCellBindingImpl;
import jp.minodex.guide.databinding.ViewSettingsIndexCellBindingImpl;
import jp.minodex.guide.databinding.ViewShelterListCompassAndSafetyEnrollButtonCellBindingImpl;
import jp.minodex.guide.databinding.ViewShelterListGoogleStreetViewCellBindingImpl;
import jp.minodex.guide.databinding.ViewShelterListRouteCellBindingImpl;
import jp.minodex.guide.databinding.ViewSpacerCellBindingImpl;
import jp.minodex.guide.databinding.ViewTabBindingImpl;

/**
 * Keeps three parallel views of the same 165 layouts: integer constants used as switch labels, a
 * resource-id-to-constant table built in the static block, and a tag-to-resource-id table in
 * InnerLayoutIdLookup. No instance state is held, so every method result depends only on its
 * arguments and these static tables. Adding a layout means adding a constant, a put in each table
 * and a case, all using the same layout name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. A layout given 0 could not be told apart from a foreign resource id, and the
   * greater-than-zero check in getDataBinder would skip it and return null.
   */
  private static final int LAYOUT_FRAGMENTAR = 1;

  /**
   * The local numbers follow the alphabetical order of the layout names. "fragment_a_r" gets 1 and
   * "fragment_about_this_app" gets 2 because the underscore sorts before the letter b. The order
   * has no effect on lookups; only uniqueness and positivity matter.
   */
  private static final int LAYOUT_FRAGMENTABOUTTHISAPP = 2;

  /**
   * Each value here is used three times: as a put value in the static block, as a case label in
   * the single-view getDataBinder, and indirectly through the tag string that InnerLayoutIdLookup
   * maps back to the resource id.
   */
  private static final int LAYOUT_FRAGMENTABOUTTHISAPPLIST = 3;

  private static final int LAYOUT_FRAGMENTABOUTTHISAPPNAVIGATIONBAR = 4;

  /**
   * Numbers 5 to 10 cover the area_info layouts. The three "common" layouts (6 to 8) sit between
   * fragment_area_info (5) and fragment_area_info_list (9) because "common" sorts before "list".
   */
  private static final int LAYOUT_FRAGMENTAREAINFO = 5;

  private static final int LAYOUT_FRAGMENTAREAINFOCOMMON = 6;

  /**
   * A shared value is a compile error rather than a silent clash. These are compile-time constants
   * used as case labels, and Java rejects a switch with two equal labels.
   */
  private static final int LAYOUT_FRAGMENTAREAINFOCOMMONLIST = 7;

  private static final int LAYOUT_FRAGMENTAREAINFOCOMMONNAVIGATIONBAR = 8;

  private static final int LAYOUT_FRAGMENTAREAINFOLIST = 9;

  private static final int LAYOUT_FRAGMENTAREAINFONAVIGATIONBAR = 10;

  /**
   * Numbers 11 to 13 belong to the three chat_g_p_t_advice layouts: the base layout, then
   * navigation_bar, then web_view, in alphabetical order of the suffix.
   */
  private static final int LAYOUT_FRAGMENTCHATGPTADVICE = 11;

  private static final int LAYOUT_FRAGMENTCHATGPTADVICENAVIGATIONBAR = 12;

  private static final int LAYOUT_FRAGMENTCHATGPTADVICEWEBVIEW = 13;

  /**
   * Numbers 14 to 16 come after 11 to 13 because "chat" sorts before "civil", the letter h
   * preceding i.
   */
  private static final int LAYOUT_FRAGMENTCIVILPROTECTIONSHELTER = 14;

  private static final int LAYOUT_FRAGMENTCIVILPROTECTIONSHELTERLIST = 15;

  private static final int LAYOUT_FRAGMENTCIVILPROTECTIONSHELTERNAVIGATIONBAR = 16;

  /**
   * A single constant with no list or navigation_bar sibling. It is still handled the same way as
   * every other entry: a table put, a case and a tag.
   */
  private static final int LAYOUT_FRAGMENTCOMPASS = 17;

  /**
   * Numbers 18 to 31 form the longest fragment run, fourteen constants for the disaster_info
   * layouts. The bare name comes first because a shorter prefix sorts before any longer name that
   * starts with it.
   */
  private static final int LAYOUT_FRAGMENTDISASTERINFO = 18;

  /**
   * fragment_disaster_info_area (19) must stay distinct from fragment_disaster_info (18). Their
   * tags differ only by the "_area" part, and getDataBinder needs exact equality to pick between
   * them.
   */
  private static final int LAYOUT_FRAGMENTDISASTERINFOAREA = 19;

  /**
   * Numbers 20 to 25 are the area_setting layouts. The geography group (21 to 23) comes before the
   * plain list and navigation_bar entries (24, 25) because g sorts before l and n.
   */
  private static final int LAYOUT_FRAGMENTDISASTERINFOAREASETTING = 20;

  private static final int LAYOUT_FRAGMENTDISASTERINFOAREASETTINGGEOGRAPHY = 21;

  private static final int LAYOUT_FRAGMENTDISASTERINFOAREASETTINGGEOGRAPHYLIST = 22;

  private static final int LAYOUT_FRAGMENTDISASTERINFOAREASETTINGGEOGRAPHYNAVIGATIONBAR = 23;

  private static final int LAYOUT_FRAGMENTDISASTERINFOAREASETTINGLIST = 24;

  private static final int LAYOUT_FRAGMENTDISASTERINFOAREASETTINGNAVIGATIONBAR = 25;

  /**
   * Numbers 26 to 31 continue the disaster_info group: category, three detail layouts, list and
   * navigation_bar. Detail_web_view (29) follows detail_navigation_bar (28) because n sorts before
   * w.
   */
  private static final int LAYOUT_FRAGMENTDISASTERINFOCATEGORY = 26;

  private static final int LAYOUT_FRAGMENTDISASTERINFODETAIL = 27;

  private static final int LAYOUT_FRAGMENTDISASTERINFODETAILNAVIGATIONBAR = 28;

  private static final int LAYOUT_FRAGMENTDISASTERINFODETAILWEBVIEW = 29;

  private static final int LAYOUT_FRAGMENTDISASTERINFOLIST = 30;

  private static final int LAYOUT_FRAGMENTDISASTERINFONAVIGATIONBAR = 31;

  /**
   * Numbers 32 to 35 are the fake_location layouts. The search_bar entry is last because s sorts
   * after m and n.
   */
  private static final int LAYOUT_FRAGMENTFAKELOCATION = 32;

  private static final int LAYOUT_FRAGMENTFAKELOCATIONMAP = 33;

  private static final int LAYOUT_FRAGMENTFAKELOCATIONNAVIGATIONBAR = 34;

  private static final int LAYOUT_FRAGMENTFAKELOCATIONSEARCHBAR = 35;

  /**
   * Numbers 36 to 38 follow the base, list and navigation_bar pattern that many fragment groups
   * here repeat.
   */
  private static final int LAYOUT_FRAGMENTGEOGRAPHY = 36;

  private static final int LAYOUT_FRAGMENTGEOGRAPHYLIST = 37;

  private static final int LAYOUT_FRAGMENTGEOGRAPHYNAVIGATIONBAR = 38;

  /**
   * Numbers 39 to 43 are the home layouts. fragment_home (39) is used below as the worked example
   * for the full tag-to-binding path.
   */
  private static final int LAYOUT_FRAGMENTHOME = 39;

  private static final int LAYOUT_FRAGMENTHOMEINFO = 40;

  private static final int LAYOUT_FRAGMENTHOMEMAP = 41;

  private static final int LAYOUT_FRAGMENTHOMENAVIGATIONBAR = 42;

  private static final int LAYOUT_FRAGMENTHOMESAFETY = 43;

  /**
   * Numbers 44 to 52 are the map layouts, nine constants. fragment_map_ar (46) comes before
   * fragment_map_map (47) since a sorts before m, and the four option layouts (49 to 52) come
   * last.
   */
  private static final int LAYOUT_FRAGMENTMAP = 44;

  private static final int LAYOUT_FRAGMENTMAPACTION = 45;

  private static final int LAYOUT_FRAGMENTMAPAR = 46;

  private static final int LAYOUT_FRAGMENTMAPMAP = 47;

  private static final int LAYOUT_FRAGMENTMAPNAVIGATIONBAR = 48;

  /**
   * Constants 49 to 52 are the option layouts: hazard, marker, risk_info and tile, in alphabetical
   * order.
   */
  private static final int LAYOUT_FRAGMENTMAPOPTIONHAZARD = 49;

  private static final int LAYOUT_FRAGMENTMAPOPTIONMARKER = 50;

  private static final int LAYOUT_FRAGMENTMAPOPTIONRISKINFO = 51;

  private static final int LAYOUT_FRAGMENTMAPOPTIONTILE = 52;

  /**
   * Numbers 53 to 55 are the monument layouts; the same name family has view-level counterparts at
   * 127 and 128.
   */
  private static final int LAYOUT_FRAGMENTMONUMENT = 53;

  private static final int LAYOUT_FRAGMENTMONUMENTLIST = 54;

  private static final int LAYOUT_FRAGMENTMONUMENTNAVIGATIONBAR = 55;

  /**
   * Numbers 56 to 58 are the my_home_setting layouts: base, map and navigation_bar.
   */
  private static final int LAYOUT_FRAGMENTMYHOMESETTING = 56;

  private static final int LAYOUT_FRAGMENTMYHOMESETTINGMAP = 57;

  private static final int LAYOUT_FRAGMENTMYHOMESETTINGNAVIGATIONBAR = 58;

  /**
   * Numbers 59 to 61 (opened_shelter) come before 62 to 64 (optionable_shelter) because "opened"
   * sorts before "optionable", e before t at the third letter.
   */
  private static final int LAYOUT_FRAGMENTOPENEDSHELTER = 59;

  private static final int LAYOUT_FRAGMENTOPENEDSHELTERLIST = 60;

  private static final int LAYOUT_FRAGMENTOPENEDSHELTERNAVIGATIONBAR = 61;

  private static final int LAYOUT_FRAGMENTOPTIONABLESHELTER = 62;

  private static final int LAYOUT_FRAGMENTOPTIONABLESHELTERLIST = 63;

  private static final int LAYOUT_FRAGMENTOPTIONABLESHELTERNAVIGATIONBAR = 64;

  /**
   * Numbers 65 to 67 are the other_setting layouts, again a base, list and navigation_bar set.
   */
  private static final int LAYOUT_FRAGMENTOTHERSETTING = 65;

  private static final int LAYOUT_FRAGMENTOTHERSETTINGLIST = 66;

  private static final int LAYOUT_FRAGMENTOTHERSETTINGNAVIGATIONBAR = 67;

  /**
   * Numbers 68 to 85 are eighteen person_finder constants in six sets of three: detail, edit,
   * enroll, list, search and waypoint. Each set has a base layout, a list or map layout, and a
   * navigation_bar layout.
   */
  private static final int LAYOUT_FRAGMENTPERSONFINDERDETAIL = 68;

  private static final int LAYOUT_FRAGMENTPERSONFINDERDETAILLIST = 69;

  private static final int LAYOUT_FRAGMENTPERSONFINDERDETAILNAVIGATIONBAR = 70;

  private static final int LAYOUT_FRAGMENTPERSONFINDEREDIT = 71;

  private static final int LAYOUT_FRAGMENTPERSONFINDEREDITLIST = 72;

  private static final int LAYOUT_FRAGMENTPERSONFINDEREDITNAVIGATIONBAR = 73;

  private static final int LAYOUT_FRAGMENTPERSONFINDERENROLL = 74;

  private static final int LAYOUT_FRAGMENTPERSONFINDERENROLLLIST = 75;

  private static final int LAYOUT_FRAGMENTPERSONFINDERENROLLNAVIGATIONBAR = 76;

  /**
   * fragment_person_finder_list (77) and fragment_person_finder_list_list (78) differ only by a
   * repeated suffix. Their tags "layout/fragment_person_finder_list_0" and
   * "layout/fragment_person_finder_list_list_0" are distinct strings, so the exact equals check in
   * getDataBinder keeps them apart.
   */
  private static final int LAYOUT_FRAGMENTPERSONFINDERLIST = 77;

  private static final int LAYOUT_FRAGMENTPERSONFINDERLISTLIST = 78;

  private static final int LAYOUT_FRAGMENTPERSONFINDERLISTNAVIGATIONBAR = 79;

  private static final int LAYOUT_FRAGMENTPERSONFINDERSEARCH = 80;

  private static final int LAYOUT_FRAGMENTPERSONFINDERSEARCHLIST = 81;

  private static final int LAYOUT_FRAGMENTPERSONFINDERSEARCHNAVIGATIONBAR = 82;

  /**
   * The waypoint set (83 to 85) uses a map layout in the middle slot where most sets use a list.
   */
  private static final int LAYOUT_FRAGMENTPERSONFINDERWAYPOINT = 83;

  private static final int LAYOUT_FRAGMENTPERSONFINDERWAYPOINTMAP = 84;

  private static final int LAYOUT_FRAGMENTPERSONFINDERWAYPOINTNAVIGATIONBAR = 85;

  /**
   * Numbers 86 to 88 are the push_notification_setting layouts.
   */
  private static final int LAYOUT_FRAGMENTPUSHNOTIFICATIONSETTING = 86;

  private static final int LAYOUT_FRAGMENTPUSHNOTIFICATIONSETTINGLIST = 87;

  private static final int LAYOUT_FRAGMENTPUSHNOTIFICATIONSETTINGNAVIGATIONBAR = 88;

  /**
   * Numbers 89 to 94 are the radio_area_setting layouts and have the same shape as the
   * disaster_info area_setting run at 20 to 25, with geography entries before list and
   * navigation_bar.
   */
  private static final int LAYOUT_FRAGMENTRADIOAREASETTING = 89;

  private static final int LAYOUT_FRAGMENTRADIOAREASETTINGGEOGRAPHY = 90;

  private static final int LAYOUT_FRAGMENTRADIOAREASETTINGGEOGRAPHYLIST = 91;

  private static final int LAYOUT_FRAGMENTRADIOAREASETTINGGEOGRAPHYNAVIGATIONBAR = 92;

  private static final int LAYOUT_FRAGMENTRADIOAREASETTINGLIST = 93;

  private static final int LAYOUT_FRAGMENTRADIOAREASETTINGNAVIGATIONBAR = 94;

  /**
   * Numbers 95 to 97 are the route layouts: base, map and navigation_bar.
   */
  private static final int LAYOUT_FRAGMENTROUTE = 95;

  private static final int LAYOUT_FRAGMENTROUTEMAP = 96;

  private static final int LAYOUT_FRAGMENTROUTENAVIGATIONBAR = 97;

  /**
   * Numbers 98 to 100 are the settings_index layouts, the last three-part fragment group.
   */
  private static final int LAYOUT_FRAGMENTSETTINGSINDEX = 98;

  private static final int LAYOUT_FRAGMENTSETTINGSINDEXLIST = 99;

  private static final int LAYOUT_FRAGMENTSETTINGSINDEXNAVIGATIONBAR = 100;

  /**
   * fragment_tab (101) is the highest fragment_ number. Every view_ layout gets 102 or more
   * because f sorts before v.
   */
  private static final int LAYOUT_FRAGMENTTAB = 101;

  /**
   * Numbers 102 to 106 are the five about_this_app_list cells; the three debug entries come before
   * info and web because d sorts before i and w.
   */
  private static final int LAYOUT_VIEWABOUTTHISAPPLISTDEBUGBINDERRORAPICELL = 102;

  private static final int LAYOUT_VIEWABOUTTHISAPPLISTDEBUGFAKELOCATIONCELL = 103;

  private static final int LAYOUT_VIEWABOUTTHISAPPLISTDEBUGINFOCELL = 104;

  private static final int LAYOUT_VIEWABOUTTHISAPPLISTINFOCELL = 105;

  private static final int LAYOUT_VIEWABOUTTHISAPPLISTWEBCELL = 106;

  /**
   * A lone cell constant between the about_this_app cells and the disaster_info cells, placed by
   * the alphabetical order of "area" after "about".
   */
  private static final int LAYOUT_VIEWAREAINFOCELL = 107;

  /**
   * Numbers 108 to 113 are the disaster_info view layouts. The four area_setting cells come before
   * area_tab (112) because "setting" sorts before "tab".
   */
  private static final int LAYOUT_VIEWDISASTERINFOAREASETTINGCAPTIONCELL = 108;

  private static final int LAYOUT_VIEWDISASTERINFOAREASETTINGDESCRIPTIONCELL = 109;

  private static final int LAYOUT_VIEWDISASTERINFOAREASETTINGGEOGRAPHYCELL = 110;

  private static final int LAYOUT_VIEWDISASTERINFOAREASETTINGSELECTIONCELL = 111;

  private static final int LAYOUT_VIEWDISASTERINFOAREATAB = 112;

  private static final int LAYOUT_VIEWDISASTERINFOCATEGORYTAB = 113;

  /**
   * Numbers 114 to 119 are the map view layouts. The maker_evacuation_site entries (115, 116) come
   * before option_cell (117) since "mak" sorts before "opt".
   */
  private static final int LAYOUT_VIEWMAPACTIONBUTTON = 114;

  private static final int LAYOUT_VIEWMAPMAKEREVACUATIONSITEOPTIONBUTTON = 115;

  private static final int LAYOUT_VIEWMAPMAKEREVACUATIONSITEOPTIONCELL = 116;

  private static final int LAYOUT_VIEWMAPOPTIONCELL = 117;

  private static final int LAYOUT_VIEWMAPRISKINFOCELL = 118;

  private static final int LAYOUT_VIEWMAPRISKINFOSHELTERCELL = 119;

  /**
   * Numbers 120 to 126 are the marker layouts. They come after every view_map_ entry because
   * "map_" sorts before "mark", p before r.
   */
  private static final int LAYOUT_VIEWMARKERCIVILPROTECTIONSHELTERCALLOUT = 120;

  private static final int LAYOUT_VIEWMARKERMONUMENTCALLOUT = 121;

  /**
   * view_marker_opened_shelter (122) and its callout (123) and callout cells (124, 125) are four
   * separate layouts with four separate tags and bindings, even though their names share a prefix.
   */
  private static final int LAYOUT_VIEWMARKEROPENEDSHELTER = 122;

  private static final int LAYOUT_VIEWMARKEROPENEDSHELTERCALLOUT = 123;

  private static final int LAYOUT_VIEWMARKEROPENEDSHELTERCALLOUTINFOCELL = 124;

  private static final int LAYOUT_VIEWMARKEROPENEDSHELTERCALLOUTNAMECELL = 125;

  private static final int LAYOUT_VIEWMARKEROPTIONABLESHELTERCALLOUT = 126;

  /**
   * Numbers 127 and 128 are the monument list cells: image before title.
   */
  private static final int LAYOUT_VIEWMONUMENTLISTIMAGECELL = 127;

  private static final int LAYOUT_VIEWMONUMENTLISTTITLECELL = 128;

  /**
   * Numbers 129 and 130 are the opened_shelter list cells: info before name.
   */
  private static final int LAYOUT_VIEWOPENEDSHELTERLISTINFOCELL = 129;

  private static final int LAYOUT_VIEWOPENEDSHELTERLISTNAMECELL = 130;

  /**
   * Numbers 131 to 135 are the optionable_shelter list cells. The a_e_d_distance cell comes first
   * because its name continues with the letter a.
   */
  private static final int LAYOUT_VIEWOPTIONABLESHELTERLISTAEDDISTANCECELL = 131;

  private static final int LAYOUT_VIEWOPTIONABLESHELTERLISTDISCLOSUREINDICATORCELL = 132;

  private static final int LAYOUT_VIEWOPTIONABLESHELTERLISTLEVELCELL = 133;

  private static final int LAYOUT_VIEWOPTIONABLESHELTERLISTNORMALCELL = 134;

  private static final int LAYOUT_VIEWOPTIONABLESHELTERLISTTITLECELL = 135;

  /**
   * Numbers 136 to 155 are twenty person_finder cell layouts, grouped as detail (136 to 138), edit
   * (139 to 145), enroll (146 to 150), list (151) and search (152 to 155).
   */
  private static final int LAYOUT_VIEWPERSONFINDERDETAILGENERICCELL = 136;

  private static final int LAYOUT_VIEWPERSONFINDERDETAILLASTKNOWNLOCATIONCELL = 137;

  private static final int LAYOUT_VIEWPERSONFINDERDETAILNAMECELL = 138;

  /**
   * The edit cells 139 to 145 are the largest cell group, seven constants from about_cell to
   * web_cell.
   */
  private static final int LAYOUT_VIEWPERSONFINDEREDITABOUTCELL = 139;

  private static final int LAYOUT_VIEWPERSONFINDEREDITBUTTONGROUPCELL = 140;

  private static final int LAYOUT_VIEWPERSONFINDEREDITLABELCELL = 141;

  private static final int LAYOUT_VIEWPERSONFINDEREDITMESSAGECELL = 142;

  private static final int LAYOUT_VIEWPERSONFINDEREDITRADIOGROUPCELL = 143;

  private static final int LAYOUT_VIEWPERSONFINDEREDITTEXTFIELDCELL = 144;

  private static final int LAYOUT_VIEWPERSONFINDEREDITWEBCELL = 145;

  /**
   * The enroll cells 146 to 150 run from button_cell to text_area_cell.
   */
  private static final int LAYOUT_VIEWPERSONFINDERENROLLBUTTONCELL = 146;

  private static final int LAYOUT_VIEWPERSONFINDERENROLLINFOCELL = 147;

  private static final int LAYOUT_VIEWPERSONFINDERENROLLPICKERGROUPCELL = 148;

  private static final int LAYOUT_VIEWPERSONFINDERENROLLRADIOGROUPCELL = 149;

  private static final int LAYOUT_VIEWPERSONFINDERENROLLTEXTAREACELL = 150;

  private static final int LAYOUT_VIEWPERSONFINDERLISTCELL = 151;

  /**
   * The search cells 152 to 155 share label, message and text_field suffixes with edit cells 141,
   * 142 and 144, but each is a separate layout with its own tag and binding class.
   */
  private static final int LAYOUT_VIEWPERSONFINDERSEARCHBUTTONCELL = 152;

  private static final int LAYOUT_VIEWPERSONFINDERSEARCHLABELCELL = 153;

  private static final int LAYOUT_VIEWPERSONFINDERSEARCHMESSAGECELL = 154;

  private static final int LAYOUT_VIEWPERSONFINDERSEARCHTEXTFIELDCELL = 155;

  /**
   * Numbers 156 to 158 are single setting cells for push_notification and radio_area layouts.
   */
  private static final int LAYOUT_VIEWPUSHNOTIFICATIONSETTINGCELL = 156;

  private static final int LAYOUT_VIEWRADIOAREASETTINGCELL = 157;

  private static final int LAYOUT_VIEWRADIOAREASETTINGGEOGRAPHYCELL = 158;

  /**
   * Numbers 159 and 160 sort before the shelter_list cells because "sea" and "set" both sort
   * before "she".
   */
  private static final int LAYOUT_VIEWSEARCHBARCELL = 159;

  private static final int LAYOUT_VIEWSETTINGSINDEXCELL = 160;

  /**
   * Numbers 161 to 163 are the shelter_list cells: compass_and_safety_enroll_button,
   * google_street_view and route.
   */
  private static final int LAYOUT_VIEWSHELTERLISTCOMPASSANDSAFETYENROLLBUTTONCELL = 161;

  private static final int LAYOUT_VIEWSHELTERLISTGOOGLESTREETVIEWCELL = 162;

  private static final int LAYOUT_VIEWSHELTERLISTROUTECELL = 163;

  /**
   * view_spacer_cell (164) sorts after every view_shelter_ entry because p sorts after h.
   */
  private static final int LAYOUT_VIEWSPACERCELL = 164;

  /**
   * 165 is both the highest local number and the count of layouts. The initial capacities of both
   * lookup tables below are also set to 165.
   */
  private static final int LAYOUT_VIEWTAB = 165;

  /**
   * Maps each R.layout resource id of this module to the local number above. get returns 0 for any
   * id not put here, which getDataBinder treats as "not handled here". The 165 is only a starting
   * capacity: more puts still work and the array grows. Lookups use binary search over the sorted
   * keys, about eight comparisons for 165 entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(165);

  static {
    // The static block runs once, when the class is initialized. That is before any instance
    // exists, so getDataBinder always sees the full table. A second put with the same resource id
    // would overwrite the first, leaving the earlier local number unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_a_r, LAYOUT_FRAGMENTAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_this_app, LAYOUT_FRAGMENTABOUTTHISAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_this_app_list, LAYOUT_FRAGMENTABOUTTHISAPPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_this_app_navigation_bar, LAYOUT_FRAGMENTABOUTTHISAPPNAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_area_info, LAYOUT_FRAGMENTAREAINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_area_info_common, LAYOUT_FRAGMENTAREAINFOCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_area_info_common_list, LAYOUT_FRAGMENTAREAINFOCOMMONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_area_info_common_navigation_bar, LAYOUT_FRAGMENTAREAINFOCOMMONNAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_area_info_list, LAYOUT_FRAGMENTAREAINFOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_area_info_navigation_bar, LAYOUT_FRAGMENTAREAINFONAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_g_p_t_advice, LAYOUT_FRAGMENTCHATGPTADVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_g_p_t_advice_navigation_bar, LAYOUT_FRAGMENTCHATGPTADVICENAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_g_p_t_advice_web_view, LAYOUT_FRAGMENTCHATGPTADVICEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_civil_protection_shelter, LAYOUT_FRAGMENTCIVILPROTECTIONSHELTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_civil_protection_shelter_list, LAYOUT_FRAGMENTCIVILPROTECTIONSHELTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_civil_protection_shelter_navigation_bar, LAYOUT_FRAGMENTCIVILPROTECTIONSHELTERNAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_compass, LAYOUT_FRAGMENTCOMPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_disaster_info, LAYOUT_FRAGMENTDISASTERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_disaster_info_area, LAYOUT_FRAGMENTDISASTERINFOAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_disaster_info_area_setting, LAYOUT_FRAGMENTDISASTERINFOAREASETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_disaster_info_area_setting_geography, LAYOUT_FRAGMENTDISASTERINFOAREASETTINGGEOGRAPHY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_disaster_info_area_setting_geography_list, LAYOUT_FRAGMENTDISASTERINFOAREASETTINGGEOGRAPHYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_disaster_info_area_setting_geography_navigation_bar, LAYOUT_FRAGMENTDISASTERINFOAREASETTINGGEOGRAPHYNAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_disaster_info_area_setting_list, LAYOUT_FRAGMENTDISASTERINFOAREASETTINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_disaster_info_area_setting_navigation_bar, LAYOUT_FRAGMENTDISASTERINFOAREASETTINGNAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_disaster_info_category, LAYOUT_FRAGMENTDISASTERINFOCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_disaster_info_detail, LAYOUT_FRAGMENTDISASTERINFODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_disaster_info_detail_navigation_bar, LAYOUT_FRAGMENTDISASTERINFODETAILNAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_disaster_info_detail_web_view, LAYOUT_FRAGMENTDISASTERINFODETAILWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_disaster_info_list, LAYOUT_FRAGMENTDISASTERINFOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_disaster_info_navigation_bar, LAYOUT_FRAGMENTDISASTERINFONAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fake_location, LAYOUT_FRAGMENTFAKELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fake_location_map, LAYOUT_FRAGMENTFAKELOCATIONMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fake_location_navigation_bar, LAYOUT_FRAGMENTFAKELOCATIONNAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fake_location_search_bar, LAYOUT_FRAGMENTFAKELOCATIONSEARCHBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_geography, LAYOUT_FRAGMENTGEOGRAPHY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_geography_list, LAYOUT_FRAGMENTGEOGRAPHYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_geography_navigation_bar, LAYOUT_FRAGMENTGEOGRAPHYNAVIGATIONBAR);
    // Worked example: this entry maps R.layout.fragment_home to 39. getDataBinder then takes case
    // LAYOUT_FRAGMENTHOME, checks the tag "layout/fragment_home_0" and builds
    // FragmentHomeBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_info, LAYOUT_FRAGMENTHOMEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_map, LAYOUT_FRAGMENTHOMEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_navigation_bar, LAYOUT_FRAGMENTHOMENAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_safety, LAYOUT_FRAGMENTHOMESAFETY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map, LAYOUT_FRAGMENTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map_action, LAYOUT_FRAGMENTMAPACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map_ar, LAYOUT_FRAGMENTMAPAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map_map, LAYOUT_FRAGMENTMAPMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map_navigation_bar, LAYOUT_FRAGMENTMAPNAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map_option_hazard, LAYOUT_FRAGMENTMAPOPTIONHAZARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map_option_marker, LAYOUT_FRAGMENTMAPOPTIONMARKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map_option_risk_info, LAYOUT_FRAGMENTMAPOPTIONRISKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map_option_tile, LAYOUT_FRAGMENTMAPOPTIONTILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_monument, LAYOUT_FRAGMENTMONUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_monument_list, LAYOUT_FRAGMENTMONUMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_monument_navigation_bar, LAYOUT_FRAGMENTMONUMENTNAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_home_setting, LAYOUT_FRAGMENTMYHOMESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_home_setting_map, LAYOUT_FRAGMENTMYHOMESETTINGMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_home_setting_navigation_bar, LAYOUT_FRAGMENTMYHOMESETTINGNAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_opened_shelter, LAYOUT_FRAGMENTOPENEDSHELTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_opened_shelter_list, LAYOUT_FRAGMENTOPENEDSHELTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_opened_shelter_navigation_bar, LAYOUT_FRAGMENTOPENEDSHELTERNAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_optionable_shelter, LAYOUT_FRAGMENTOPTIONABLESHELTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_optionable_shelter_list, LAYOUT_FRAGMENTOPTIONABLESHELTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_optionable_shelter_navigation_bar, LAYOUT_FRAGMENTOPTIONABLESHELTERNAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_other_setting, LAYOUT_FRAGMENTOTHERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_other_setting_list, LAYOUT_FRAGMENTOTHERSETTINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_other_setting_navigation_bar, LAYOUT_FRAGMENTOTHERSETTINGNAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_finder_detail, LAYOUT_FRAGMENTPERSONFINDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_finder_detail_list, LAYOUT_FRAGMENTPERSONFINDERDETAILLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_finder_detail_navigation_bar, LAYOUT_FRAGMENTPERSONFINDERDETAILNAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_finder_edit, LAYOUT_FRAGMENTPERSONFINDEREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_finder_edit_list, LAYOUT_FRAGMENTPERSONFINDEREDITLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_finder_edit_navigation_bar, LAYOUT_FRAGMENTPERSONFINDEREDITNAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_finder_enroll, LAYOUT_FRAGMENTPERSONFINDERENROLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_finder_enroll_list, LAYOUT_FRAGMENTPERSONFINDERENROLLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_finder_enroll_navigation_bar, LAYOUT_FRAGMENTPERSONFINDERENROLLNAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_finder_list, LAYOUT_FRAGMENTPERSONFINDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_finder_list_list, LAYOUT_FRAGMENTPERSONFINDERLISTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_finder_list_navigation_bar, LAYOUT_FRAGMENTPERSONFINDERLISTNAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_finder_search, LAYOUT_FRAGMENTPERSONFINDERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_finder_search_list, LAYOUT_FRAGMENTPERSONFINDERSEARCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_finder_search_navigation_bar, LAYOUT_FRAGMENTPERSONFINDERSEARCHNAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_finder_waypoint, LAYOUT_FRAGMENTPERSONFINDERWAYPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_finder_waypoint_map, LAYOUT_FRAGMENTPERSONFINDERWAYPOINTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_finder_waypoint_navigation_bar, LAYOUT_FRAGMENTPERSONFINDERWAYPOINTNAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_push_notification_setting, LAYOUT_FRAGMENTPUSHNOTIFICATIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_push_notification_setting_list, LAYOUT_FRAGMENTPUSHNOTIFICATIONSETTINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_push_notification_setting_navigation_bar, LAYOUT_FRAGMENTPUSHNOTIFICATIONSETTINGNAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_radio_area_setting, LAYOUT_FRAGMENTRADIOAREASETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_radio_area_setting_geography, LAYOUT_FRAGMENTRADIOAREASETTINGGEOGRAPHY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_radio_area_setting_geography_list, LAYOUT_FRAGMENTRADIOAREASETTINGGEOGRAPHYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_radio_area_setting_geography_navigation_bar, LAYOUT_FRAGMENTRADIOAREASETTINGGEOGRAPHYNAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_radio_area_setting_list, LAYOUT_FRAGMENTRADIOAREASETTINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_radio_area_setting_navigation_bar, LAYOUT_FRAGMENTRADIOAREASETTINGNAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_route, LAYOUT_FRAGMENTROUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_route_map, LAYOUT_FRAGMENTROUTEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_route_navigation_bar, LAYOUT_FRAGMENTROUTENAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_index, LAYOUT_FRAGMENTSETTINGSINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_index_list, LAYOUT_FRAGMENTSETTINGSINDEXLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_index_navigation_bar, LAYOUT_FRAGMENTSETTINGSINDEXNAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab, LAYOUT_FRAGMENTTAB);
    // The view_ entries are handled exactly like the fragment_ ones. The table does not
    // distinguish the two name families.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_about_this_app_list_debug_bind_error_api_cell, LAYOUT_VIEWABOUTTHISAPPLISTDEBUGBINDERRORAPICELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_about_this_app_list_debug_fake_location_cell, LAYOUT_VIEWABOUTTHISAPPLISTDEBUGFAKELOCATIONCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_about_this_app_list_debug_info_cell, LAYOUT_VIEWABOUTTHISAPPLISTDEBUGINFOCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_about_this_app_list_info_cell, LAYOUT_VIEWABOUTTHISAPPLISTINFOCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_about_this_app_list_web_cell, LAYOUT_VIEWABOUTTHISAPPLISTWEBCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_area_info_cell, LAYOUT_VIEWAREAINFOCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_disaster_info_area_setting_caption_cell, LAYOUT_VIEWDISASTERINFOAREASETTINGCAPTIONCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_disaster_info_area_setting_description_cell, LAYOUT_VIEWDISASTERINFOAREASETTINGDESCRIPTIONCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_disaster_info_area_setting_geography_cell, LAYOUT_VIEWDISASTERINFOAREASETTINGGEOGRAPHYCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_disaster_info_area_setting_selection_cell, LAYOUT_VIEWDISASTERINFOAREASETTINGSELECTIONCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_disaster_info_area_tab, LAYOUT_VIEWDISASTERINFOAREATAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_disaster_info_category_tab, LAYOUT_VIEWDISASTERINFOCATEGORYTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_map_action_button, LAYOUT_VIEWMAPACTIONBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_map_maker_evacuation_site_option_button, LAYOUT_VIEWMAPMAKEREVACUATIONSITEOPTIONBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_map_maker_evacuation_site_option_cell, LAYOUT_VIEWMAPMAKEREVACUATIONSITEOPTIONCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_map_option_cell, LAYOUT_VIEWMAPOPTIONCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_map_risk_info_cell, LAYOUT_VIEWMAPRISKINFOCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_map_risk_info_shelter_cell, LAYOUT_VIEWMAPRISKINFOSHELTERCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_marker_civil_protection_shelter_callout, LAYOUT_VIEWMARKERCIVILPROTECTIONSHELTERCALLOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_marker_monument_callout, LAYOUT_VIEWMARKERMONUMENTCALLOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_marker_opened_shelter, LAYOUT_VIEWMARKEROPENEDSHELTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_marker_opened_shelter_callout, LAYOUT_VIEWMARKEROPENEDSHELTERCALLOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_marker_opened_shelter_callout_info_cell, LAYOUT_VIEWMARKEROPENEDSHELTERCALLOUTINFOCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_marker_opened_shelter_callout_name_cell, LAYOUT_VIEWMARKEROPENEDSHELTERCALLOUTNAMECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_marker_optionable_shelter_callout, LAYOUT_VIEWMARKEROPTIONABLESHELTERCALLOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_monument_list_image_cell, LAYOUT_VIEWMONUMENTLISTIMAGECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_monument_list_title_cell, LAYOUT_VIEWMONUMENTLISTTITLECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_opened_shelter_list_info_cell, LAYOUT_VIEWOPENEDSHELTERLISTINFOCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_opened_shelter_list_name_cell, LAYOUT_VIEWOPENEDSHELTERLISTNAMECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_optionable_shelter_list_a_e_d_distance_cell, LAYOUT_VIEWOPTIONABLESHELTERLISTAEDDISTANCECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_optionable_shelter_list_disclosure_indicator_cell, LAYOUT_VIEWOPTIONABLESHELTERLISTDISCLOSUREINDICATORCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_optionable_shelter_list_level_cell, LAYOUT_VIEWOPTIONABLESHELTERLISTLEVELCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_optionable_shelter_list_normal_cell, LAYOUT_VIEWOPTIONABLESHELTERLISTNORMALCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_optionable_shelter_list_title_cell, LAYOUT_VIEWOPTIONABLESHELTERLISTTITLECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_person_finder_detail_generic_cell, LAYOUT_VIEWPERSONFINDERDETAILGENERICCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_person_finder_detail_last_known_location_cell, LAYOUT_VIEWPERSONFINDERDETAILLASTKNOWNLOCATIONCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_person_finder_detail_name_cell, LAYOUT_VIEWPERSONFINDERDETAILNAMECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_person_finder_edit_about_cell, LAYOUT_VIEWPERSONFINDEREDITABOUTCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_person_finder_edit_button_group_cell, LAYOUT_VIEWPERSONFINDEREDITBUTTONGROUPCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_person_finder_edit_label_cell, LAYOUT_VIEWPERSONFINDEREDITLABELCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_person_finder_edit_message_cell, LAYOUT_VIEWPERSONFINDEREDITMESSAGECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_person_finder_edit_radio_group_cell, LAYOUT_VIEWPERSONFINDEREDITRADIOGROUPCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_person_finder_edit_text_field_cell, LAYOUT_VIEWPERSONFINDEREDITTEXTFIELDCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_person_finder_edit_web_cell, LAYOUT_VIEWPERSONFINDEREDITWEBCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_person_finder_enroll_button_cell, LAYOUT_VIEWPERSONFINDERENROLLBUTTONCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_person_finder_enroll_info_cell, LAYOUT_VIEWPERSONFINDERENROLLINFOCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_person_finder_enroll_picker_group_cell, LAYOUT_VIEWPERSONFINDERENROLLPICKERGROUPCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_person_finder_enroll_radio_group_cell, LAYOUT_VIEWPERSONFINDERENROLLRADIOGROUPCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_person_finder_enroll_text_area_cell, LAYOUT_VIEWPERSONFINDERENROLLTEXTAREACELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_person_finder_list_cell, LAYOUT_VIEWPERSONFINDERLISTCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_person_finder_search_button_cell, LAYOUT_VIEWPERSONFINDERSEARCHBUTTONCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_person_finder_search_label_cell, LAYOUT_VIEWPERSONFINDERSEARCHLABELCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_person_finder_search_message_cell, LAYOUT_VIEWPERSONFINDERSEARCHMESSAGECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_person_finder_search_text_field_cell, LAYOUT_VIEWPERSONFINDERSEARCHTEXTFIELDCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_push_notification_setting_cell, LAYOUT_VIEWPUSHNOTIFICATIONSETTINGCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_radio_area_setting_cell, LAYOUT_VIEWRADIOAREASETTINGCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_radio_area_setting_geography_cell, LAYOUT_VIEWRADIOAREASETTINGGEOGRAPHYCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search_bar_cell, LAYOUT_VIEWSEARCHBARCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_settings_index_cell, LAYOUT_VIEWSETTINGSINDEXCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_shelter_list_compass_and_safety_enroll_button_cell, LAYOUT_VIEWSHELTERLISTCOMPASSANDSAFETYENROLLBUTTONCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_shelter_list_google_street_view_cell, LAYOUT_VIEWSHELTERLISTGOOGLESTREETVIEWCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_shelter_list_route_cell, LAYOUT_VIEWSHELTERLISTROUTECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_spacer_cell, LAYOUT_VIEWSPACERCELL);
    // Last of 165 puts, one for each constant. A constant without a put here could never be
    // reached by getDataBinder, because its resource id would look up as 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tab, LAYOUT_VIEWTAB);
  }

  /**
   * Builds the binding for a single root view. It first translates the resource id to a local
   * number and returns null if that number is 0. For a known layout it requires a non-null tag,
   * then lets the case for that layout compare the tag with the exact expected string. On a match
   * it constructs the binding with the given component and view; on any mismatch it throws.
   * Example: layoutId R.layout.fragment_map with a view tagged "layout/fragment_map_0" yields
   * FragmentMapBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // This lookup comes before any tag access, so a view whose layout is not in the table is never
    // required to carry a tag. Such a view gets null back without an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero is the value SparseIntArray.get returns for an unknown key. Every local number here is
    // at least 1, so this test separates this module's layouts from all others.
    if(localizedLayoutId > 0) {
      // The tag is read once and shared by every case below. Only the root view passed in is
      // checked; children are not examined here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag on a known layout throws a plain RuntimeException. A present but wrong tag
        // throws IllegalArgumentException in the cases below. A caller catching only
        // IllegalArgumentException will not catch this null case.
        throw new RuntimeException("view must have a tag");
      }
      // Each case below returns a new binding or throws, so control never falls from one case into
      // the next. A local number with no case falls out of the switch to the final return null.
      switch(localizedLayoutId) {
        // The string literal is the receiver of equals, so a tag that is not a String gives false
        // instead of a ClassCastException, and that case then throws the IllegalArgumentException
        // below.
        case  LAYOUT_FRAGMENTAR: {
          if ("layout/fragment_a_r_0".equals(tag)) {
            return new FragmentARBindingImpl(component, view);
          }
          // The message appends the received tag through string concatenation, which uses its
          // toString. Example: passing R.layout.fragment_a_r with a view tagged
          // "layout/fragment_map_0" yields "The tag for fragment_a_r is invalid. Received:
          // layout/fragment_map_0".
          throw new IllegalArgumentException("The tag for fragment_a_r is invalid. Received: " + tag);
        }
        // The expected tag ends in "_0". A tag for the same layout with any other ending, for
        // example "layout/fragment_about_this_app_1", fails equals and throws.
        case  LAYOUT_FRAGMENTABOUTTHISAPP: {
          if ("layout/fragment_about_this_app_0".equals(tag)) {
            return new FragmentAboutThisAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_this_app is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUTTHISAPPLIST: {
          if ("layout/fragment_about_this_app_list_0".equals(tag)) {
            return new FragmentAboutThisAppListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_this_app_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUTTHISAPPNAVIGATIONBAR: {
          if ("layout/fragment_about_this_app_navigation_bar_0".equals(tag)) {
            return new FragmentAboutThisAppNavigationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_this_app_navigation_bar is invalid. Received: " + tag);
        }
        // The braces give each case its own block. Since each block ends in return or throw, none
        // relies on a break.
        case  LAYOUT_FRAGMENTAREAINFO: {
          if ("layout/fragment_area_info_0".equals(tag)) {
            return new FragmentAreaInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_area_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAREAINFOCOMMON: {
          if ("layout/fragment_area_info_common_0".equals(tag)) {
            return new FragmentAreaInfoCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_area_info_common is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAREAINFOCOMMONLIST: {
          if ("layout/fragment_area_info_common_list_0".equals(tag)) {
            return new FragmentAreaInfoCommonListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_area_info_common_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAREAINFOCOMMONNAVIGATIONBAR: {
          if ("layout/fragment_area_info_common_navigation_bar_0".equals(tag)) {
            return new FragmentAreaInfoCommonNavigationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_area_info_common_navigation_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAREAINFOLIST: {
          if ("layout/fragment_area_info_list_0".equals(tag)) {
            return new FragmentAreaInfoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_area_info_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAREAINFONAVIGATIONBAR: {
          if ("layout/fragment_area_info_navigation_bar_0".equals(tag)) {
            return new FragmentAreaInfoNavigationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_area_info_navigation_bar is invalid. Received: " + tag);
        }
        // The expected tag spells the layout exactly as "fragment_chat_g_p_t_advice", matching the
        // R.layout name. A tag written with the letters run together would not match.
        case  LAYOUT_FRAGMENTCHATGPTADVICE: {
          if ("layout/fragment_chat_g_p_t_advice_0".equals(tag)) {
            return new FragmentChatGPTAdviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_g_p_t_advice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATGPTADVICENAVIGATIONBAR: {
          if ("layout/fragment_chat_g_p_t_advice_navigation_bar_0".equals(tag)) {
            return new FragmentChatGPTAdviceNavigationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_g_p_t_advice_navigation_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATGPTADVICEWEBVIEW: {
          if ("layout/fragment_chat_g_p_t_advice_web_view_0".equals(tag)) {
            return new FragmentChatGPTAdviceWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_g_p_t_advice_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCIVILPROTECTIONSHELTER: {
          if ("layout/fragment_civil_protection_shelter_0".equals(tag)) {
            return new FragmentCivilProtectionShelterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_civil_protection_shelter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCIVILPROTECTIONSHELTERLIST: {
          if ("layout/fragment_civil_protection_shelter_list_0".equals(tag)) {
            return new FragmentCivilProtectionShelterListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_civil_protection_shelter_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCIVILPROTECTIONSHELTERNAVIGATIONBAR: {
          if ("layout/fragment_civil_protection_shelter_navigation_bar_0".equals(tag)) {
            return new FragmentCivilProtectionShelterNavigationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_civil_protection_shelter_navigation_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPASS: {
          if ("layout/fragment_compass_0".equals(tag)) {
            return new FragmentCompassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_compass is invalid. Received: " + tag);
        }
        // Equality is exact, not prefix-based. Case 18 given a view tagged
        // "layout/fragment_disaster_info_area_0" throws, even though that tag starts with
        // "layout/fragment_disaster_info".
        case  LAYOUT_FRAGMENTDISASTERINFO: {
          if ("layout/fragment_disaster_info_0".equals(tag)) {
            return new FragmentDisasterInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_disaster_info is invalid. Received: " + tag);
        }
        // This case is chosen only when layoutId resolves to 19. The tag check then confirms that
        // the view really came from that layout, so a layoutId and view from different layouts are
        // rejected rather than bound to the wrong class.
        case  LAYOUT_FRAGMENTDISASTERINFOAREA: {
          if ("layout/fragment_disaster_info_area_0".equals(tag)) {
            return new FragmentDisasterInfoAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_disaster_info_area is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISASTERINFOAREASETTING: {
          if ("layout/fragment_disaster_info_area_setting_0".equals(tag)) {
            return new FragmentDisasterInfoAreaSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_disaster_info_area_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISASTERINFOAREASETTINGGEOGRAPHY: {
          if ("layout/fragment_disaster_info_area_setting_geography_0".equals(tag)) {
            return new FragmentDisasterInfoAreaSettingGeographyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_disaster_info_area_setting_geography is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISASTERINFOAREASETTINGGEOGRAPHYLIST: {
          if ("layout/fragment_disaster_info_area_setting_geography_list_0".equals(tag)) {
            return new FragmentDisasterInfoAreaSettingGeographyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_disaster_info_area_setting_geography_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISASTERINFOAREASETTINGGEOGRAPHYNAVIGATIONBAR: {
          if ("layout/fragment_disaster_info_area_setting_geography_navigation_bar_0".equals(tag)) {
            return new FragmentDisasterInfoAreaSettingGeographyNavigationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_disaster_info_area_setting_geography_navigation_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISASTERINFOAREASETTINGLIST: {
          if ("layout/fragment_disaster_info_area_setting_list_0".equals(tag)) {
            return new FragmentDisasterInfoAreaSettingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_disaster_info_area_setting_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISASTERINFOAREASETTINGNAVIGATIONBAR: {
          if ("layout/fragment_disaster_info_area_setting_navigation_bar_0".equals(tag)) {
            return new FragmentDisasterInfoAreaSettingNavigationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_disaster_info_area_setting_navigation_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISASTERINFOCATEGORY: {
          if ("layout/fragment_disaster_info_category_0".equals(tag)) {
            return new FragmentDisasterInfoCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_disaster_info_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISASTERINFODETAIL: {
          if ("layout/fragment_disaster_info_detail_0".equals(tag)) {
            return new FragmentDisasterInfoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_disaster_info_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISASTERINFODETAILNAVIGATIONBAR: {
          if ("layout/fragment_disaster_info_detail_navigation_bar_0".equals(tag)) {
            return new FragmentDisasterInfoDetailNavigationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_disaster_info_detail_navigation_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISASTERINFODETAILWEBVIEW: {
          if ("layout/fragment_disaster_info_detail_web_view_0".equals(tag)) {
            return new FragmentDisasterInfoDetailWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_disaster_info_detail_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISASTERINFOLIST: {
          if ("layout/fragment_disaster_info_list_0".equals(tag)) {
            return new FragmentDisasterInfoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_disaster_info_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISASTERINFONAVIGATIONBAR: {
          if ("layout/fragment_disaster_info_navigation_bar_0".equals(tag)) {
            return new FragmentDisasterInfoNavigationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_disaster_info_navigation_bar is invalid. Received: " + tag);
        }
        // The component argument goes unchanged to the binding constructor in every case; this
        // method neither reads nor checks it.
        case  LAYOUT_FRAGMENTFAKELOCATION: {
          if ("layout/fragment_fake_location_0".equals(tag)) {
            return new FragmentFakeLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fake_location is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAKELOCATIONMAP: {
          if ("layout/fragment_fake_location_map_0".equals(tag)) {
            return new FragmentFakeLocationMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fake_location_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAKELOCATIONNAVIGATIONBAR: {
          if ("layout/fragment_fake_location_navigation_bar_0".equals(tag)) {
            return new FragmentFakeLocationNavigationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fake_location_navigation_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAKELOCATIONSEARCHBAR: {
          if ("layout/fragment_fake_location_search_bar_0".equals(tag)) {
            return new FragmentFakeLocationSearchBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fake_location_search_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGEOGRAPHY: {
          if ("layout/fragment_geography_0".equals(tag)) {
            return new FragmentGeographyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_geography is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGEOGRAPHYLIST: {
          if ("layout/fragment_geography_list_0".equals(tag)) {
            return new FragmentGeographyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_geography_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGEOGRAPHYNAVIGATIONBAR: {
          if ("layout/fragment_geography_navigation_bar_0".equals(tag)) {
            return new FragmentGeographyNavigationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_geography_navigation_bar is invalid. Received: " + tag);
        }
        // Worked trace: getLayoutId("layout/fragment_home_0") returns R.layout.fragment_home. That
        // id looks up as 39 in INTERNAL_LAYOUT_ID_LOOKUP, selecting this case. The same tag passes
        // the equals check and FragmentHomeBindingImpl is returned.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEINFO: {
          if ("layout/fragment_home_info_0".equals(tag)) {
            return new FragmentHomeInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEMAP: {
          if ("layout/fragment_home_map_0".equals(tag)) {
            return new FragmentHomeMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMENAVIGATIONBAR: {
          if ("layout/fragment_home_navigation_bar_0".equals(tag)) {
            return new FragmentHomeNavigationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_navigation_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMESAFETY: {
          if ("layout/fragment_home_safety_0".equals(tag)) {
            return new FragmentHomeSafetyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_safety is invalid. Received: " + tag);
        }
        // fragment_map (44) and fragment_map_map (47) have distinct tags, "layout/fragment_map_0"
        // and "layout/fragment_map_map_0", so a view from one layout can never satisfy the other
        // case.
        case  LAYOUT_FRAGMENTMAP: {
          if ("layout/fragment_map_0".equals(tag)) {
            return new FragmentMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAPACTION: {
          if ("layout/fragment_map_action_0".equals(tag)) {
            return new FragmentMapActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map_action is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAPAR: {
          if ("layout/fragment_map_ar_0".equals(tag)) {
            return new FragmentMapArBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map_ar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAPMAP: {
          if ("layout/fragment_map_map_0".equals(tag)) {
            return new FragmentMapMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAPNAVIGATIONBAR: {
          if ("layout/fragment_map_navigation_bar_0".equals(tag)) {
            return new FragmentMapNavigationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map_navigation_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAPOPTIONHAZARD: {
          if ("layout/fragment_map_option_hazard_0".equals(tag)) {
            return new FragmentMapOptionHazardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map_option_hazard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAPOPTIONMARKER: {
          if ("layout/fragment_map_option_marker_0".equals(tag)) {
            return new FragmentMapOptionMarkerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map_option_marker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAPOPTIONRISKINFO: {
          if ("layout/fragment_map_option_risk_info_0".equals(tag)) {
            return new FragmentMapOptionRiskInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map_option_risk_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAPOPTIONTILE: {
          if ("layout/fragment_map_option_tile_0".equals(tag)) {
            return new FragmentMapOptionTileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map_option_tile is invalid. Received: " + tag);
        }
        // A new binding object is created on every call; nothing is cached. Two calls with the
        // same view return two separate objects.
        case  LAYOUT_FRAGMENTMONUMENT: {
          if ("layout/fragment_monument_0".equals(tag)) {
            return new FragmentMonumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_monument is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMONUMENTLIST: {
          if ("layout/fragment_monument_list_0".equals(tag)) {
            return new FragmentMonumentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_monument_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMONUMENTNAVIGATIONBAR: {
          if ("layout/fragment_monument_navigation_bar_0".equals(tag)) {
            return new FragmentMonumentNavigationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_monument_navigation_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYHOMESETTING: {
          if ("layout/fragment_my_home_setting_0".equals(tag)) {
            return new FragmentMyHomeSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_home_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYHOMESETTINGMAP: {
          if ("layout/fragment_my_home_setting_map_0".equals(tag)) {
            return new FragmentMyHomeSettingMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_home_setting_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYHOMESETTINGNAVIGATIONBAR: {
          if ("layout/fragment_my_home_setting_navigation_bar_0".equals(tag)) {
            return new FragmentMyHomeSettingNavigationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_home_setting_navigation_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPENEDSHELTER: {
          if ("layout/fragment_opened_shelter_0".equals(tag)) {
            return new FragmentOpenedShelterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_opened_shelter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPENEDSHELTERLIST: {
          if ("layout/fragment_opened_shelter_list_0".equals(tag)) {
            return new FragmentOpenedShelterListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_opened_shelter_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPENEDSHELTERNAVIGATIONBAR: {
          if ("layout/fragment_opened_shelter_navigation_bar_0".equals(tag)) {
            return new FragmentOpenedShelterNavigationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_opened_shelter_navigation_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPTIONABLESHELTER: {
          if ("layout/fragment_optionable_shelter_0".equals(tag)) {
            return new FragmentOptionableShelterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_optionable_shelter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPTIONABLESHELTERLIST: {
          if ("layout/fragment_optionable_shelter_list_0".equals(tag)) {
            return new FragmentOptionableShelterListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_optionable_shelter_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPTIONABLESHELTERNAVIGATIONBAR: {
          if ("layout/fragment_optionable_shelter_navigation_bar_0".equals(tag)) {
            return new FragmentOptionableShelterNavigationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_optionable_shelter_navigation_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTHERSETTING: {
          if ("layout/fragment_other_setting_0".equals(tag)) {
            return new FragmentOtherSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_other_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTHERSETTINGLIST: {
          if ("layout/fragment_other_setting_list_0".equals(tag)) {
            return new FragmentOtherSettingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_other_setting_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTHERSETTINGNAVIGATIONBAR: {
          if ("layout/fragment_other_setting_navigation_bar_0".equals(tag)) {
            return new FragmentOtherSettingNavigationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_other_setting_navigation_bar is invalid. Received: " + tag);
        }
        // The person_finder cases from here to 1197 follow the same pattern: one expected tag, one
        // binding class and one exception message per layout, each naming its layout.
        case  LAYOUT_FRAGMENTPERSONFINDERDETAIL: {
          if ("layout/fragment_person_finder_detail_0".equals(tag)) {
            return new FragmentPersonFinderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_person_finder_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONFINDERDETAILLIST: {
          if ("layout/fragment_person_finder_detail_list_0".equals(tag)) {
            return new FragmentPersonFinderDetailListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_person_finder_detail_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONFINDERDETAILNAVIGATIONBAR: {
          if ("layout/fragment_person_finder_detail_navigation_bar_0".equals(tag)) {
            return new FragmentPersonFinderDetailNavigationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_person_finder_detail_navigation_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONFINDEREDIT: {
          if ("layout/fragment_person_finder_edit_0".equals(tag)) {
            return new FragmentPersonFinderEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_person_finder_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONFINDEREDITLIST: {
          if ("layout/fragment_person_finder_edit_list_0".equals(tag)) {
            return new FragmentPersonFinderEditListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_person_finder_edit_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONFINDEREDITNAVIGATIONBAR: {
          if ("layout/fragment_person_finder_edit_navigation_bar_0".equals(tag)) {
            return new FragmentPersonFinderEditNavigationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_person_finder_edit_navigation_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONFINDERENROLL: {
          if ("layout/fragment_person_finder_enroll_0".equals(tag)) {
            return new FragmentPersonFinderEnrollBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_person_finder_enroll is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONFINDERENROLLLIST: {
          if ("layout/fragment_person_finder_enroll_list_0".equals(tag)) {
            return new FragmentPersonFinderEnrollListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_person_finder_enroll_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONFINDERENROLLNAVIGATIONBAR: {
          if ("layout/fragment_person_finder_enroll_navigation_bar_0".equals(tag)) {
            return new FragmentPersonFinderEnrollNavigationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_person_finder_enroll_navigation_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONFINDERLIST: {
          if ("layout/fragment_person_finder_list_0".equals(tag)) {
            return new FragmentPersonFinderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_person_finder_list is invalid. Received: " + tag);
        }
        // fragment_person_finder_list_list needs the doubled name in the tag. A view tagged
        // "layout/fragment_person_finder_list_0" that reaches this case throws.
        case  LAYOUT_FRAGMENTPERSONFINDERLISTLIST: {
          if ("layout/fragment_person_finder_list_list_0".equals(tag)) {
            return new FragmentPersonFinderListListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_person_finder_list_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONFINDERLISTNAVIGATIONBAR: {
          if ("layout/fragment_person_finder_list_navigation_bar_0".equals(tag)) {
            return new FragmentPersonFinderListNavigationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_person_finder_list_navigation_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONFINDERSEARCH: {
          if ("layout/fragment_person_finder_search_0".equals(tag)) {
            return new FragmentPersonFinderSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_person_finder_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONFINDERSEARCHLIST: {
          if ("layout/fragment_person_finder_search_list_0".equals(tag)) {
            return new FragmentPersonFinderSearchListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_person_finder_search_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONFINDERSEARCHNAVIGATIONBAR: {
          if ("layout/fragment_person_finder_search_navigation_bar_0".equals(tag)) {
            return new FragmentPersonFinderSearchNavigationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_person_finder_search_navigation_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONFINDERWAYPOINT: {
          if ("layout/fragment_person_finder_waypoint_0".equals(tag)) {
            return new FragmentPersonFinderWaypointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_person_finder_waypoint is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONFINDERWAYPOINTMAP: {
          if ("layout/fragment_person_finder_waypoint_map_0".equals(tag)) {
            return new FragmentPersonFinderWaypointMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_person_finder_waypoint_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONFINDERWAYPOINTNAVIGATIONBAR: {
          if ("layout/fragment_person_finder_waypoint_navigation_bar_0".equals(tag)) {
            return new FragmentPersonFinderWaypointNavigationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_person_finder_waypoint_navigation_bar is invalid. Received: " + tag);
        }
        // The exception message carries the layout name without the "layout/" prefix or "_0"
        // suffix. The tag being compared carries both.
        case  LAYOUT_FRAGMENTPUSHNOTIFICATIONSETTING: {
          if ("layout/fragment_push_notification_setting_0".equals(tag)) {
            return new FragmentPushNotificationSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_push_notification_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUSHNOTIFICATIONSETTINGLIST: {
          if ("layout/fragment_push_notification_setting_list_0".equals(tag)) {
            return new FragmentPushNotificationSettingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_push_notification_setting_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUSHNOTIFICATIONSETTINGNAVIGATIONBAR: {
          if ("layout/fragment_push_notification_setting_navigation_bar_0".equals(tag)) {
            return new FragmentPushNotificationSettingNavigationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_push_notification_setting_navigation_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRADIOAREASETTING: {
          if ("layout/fragment_radio_area_setting_0".equals(tag)) {
            return new FragmentRadioAreaSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_radio_area_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRADIOAREASETTINGGEOGRAPHY: {
          if ("layout/fragment_radio_area_setting_geography_0".equals(tag)) {
            return new FragmentRadioAreaSettingGeographyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_radio_area_setting_geography is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRADIOAREASETTINGGEOGRAPHYLIST: {
          if ("layout/fragment_radio_area_setting_geography_list_0".equals(tag)) {
            return new FragmentRadioAreaSettingGeographyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_radio_area_setting_geography_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRADIOAREASETTINGGEOGRAPHYNAVIGATIONBAR: {
          if ("layout/fragment_radio_area_setting_geography_navigation_bar_0".equals(tag)) {
            return new FragmentRadioAreaSettingGeographyNavigationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_radio_area_setting_geography_navigation_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRADIOAREASETTINGLIST: {
          if ("layout/fragment_radio_area_setting_list_0".equals(tag)) {
            return new FragmentRadioAreaSettingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_radio_area_setting_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRADIOAREASETTINGNAVIGATIONBAR: {
          if ("layout/fragment_radio_area_setting_navigation_bar_0".equals(tag)) {
            return new FragmentRadioAreaSettingNavigationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_radio_area_setting_navigation_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROUTE: {
          if ("layout/fragment_route_0".equals(tag)) {
            return new FragmentRouteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_route is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROUTEMAP: {
          if ("layout/fragment_route_map_0".equals(tag)) {
            return new FragmentRouteMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_route_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROUTENAVIGATIONBAR: {
          if ("layout/fragment_route_navigation_bar_0".equals(tag)) {
            return new FragmentRouteNavigationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_route_navigation_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSINDEX: {
          if ("layout/fragment_settings_index_0".equals(tag)) {
            return new FragmentSettingsIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_index is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSINDEXLIST: {
          if ("layout/fragment_settings_index_list_0".equals(tag)) {
            return new FragmentSettingsIndexListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_index_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSINDEXNAVIGATIONBAR: {
          if ("layout/fragment_settings_index_navigation_bar_0".equals(tag)) {
            return new FragmentSettingsIndexNavigationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_index_navigation_bar is invalid. Received: " + tag);
        }
        // Last fragment_ case. From here on, every case handles a view_ layout in exactly the same
        // way.
        case  LAYOUT_FRAGMENTTAB: {
          if ("layout/fragment_tab_0".equals(tag)) {
            return new FragmentTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab is invalid. Received: " + tag);
        }
        // The first view_ case. The layout name in the tag, the R.layout name and the message text
        // are the same string, view_about_this_app_list_debug_bind_error_api_cell.
        case  LAYOUT_VIEWABOUTTHISAPPLISTDEBUGBINDERRORAPICELL: {
          if ("layout/view_about_this_app_list_debug_bind_error_api_cell_0".equals(tag)) {
            return new ViewAboutThisAppListDebugBindErrorApiCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_about_this_app_list_debug_bind_error_api_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWABOUTTHISAPPLISTDEBUGFAKELOCATIONCELL: {
          if ("layout/view_about_this_app_list_debug_fake_location_cell_0".equals(tag)) {
            return new ViewAboutThisAppListDebugFakeLocationCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_about_this_app_list_debug_fake_location_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWABOUTTHISAPPLISTDEBUGINFOCELL: {
          if ("layout/view_about_this_app_list_debug_info_cell_0".equals(tag)) {
            return new ViewAboutThisAppListDebugInfoCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_about_this_app_list_debug_info_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWABOUTTHISAPPLISTINFOCELL: {
          if ("layout/view_about_this_app_list_info_cell_0".equals(tag)) {
            return new ViewAboutThisAppListInfoCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_about_this_app_list_info_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWABOUTTHISAPPLISTWEBCELL: {
          if ("layout/view_about_this_app_list_web_cell_0".equals(tag)) {
            return new ViewAboutThisAppListWebCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_about_this_app_list_web_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAREAINFOCELL: {
          if ("layout/view_area_info_cell_0".equals(tag)) {
            return new ViewAreaInfoCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_area_info_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDISASTERINFOAREASETTINGCAPTIONCELL: {
          if ("layout/view_disaster_info_area_setting_caption_cell_0".equals(tag)) {
            return new ViewDisasterInfoAreaSettingCaptionCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_disaster_info_area_setting_caption_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDISASTERINFOAREASETTINGDESCRIPTIONCELL: {
          if ("layout/view_disaster_info_area_setting_description_cell_0".equals(tag)) {
            return new ViewDisasterInfoAreaSettingDescriptionCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_disaster_info_area_setting_description_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDISASTERINFOAREASETTINGGEOGRAPHYCELL: {
          if ("layout/view_disaster_info_area_setting_geography_cell_0".equals(tag)) {
            return new ViewDisasterInfoAreaSettingGeographyCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_disaster_info_area_setting_geography_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDISASTERINFOAREASETTINGSELECTIONCELL: {
          if ("layout/view_disaster_info_area_setting_selection_cell_0".equals(tag)) {
            return new ViewDisasterInfoAreaSettingSelectionCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_disaster_info_area_setting_selection_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDISASTERINFOAREATAB: {
          if ("layout/view_disaster_info_area_tab_0".equals(tag)) {
            return new ViewDisasterInfoAreaTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_disaster_info_area_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDISASTERINFOCATEGORYTAB: {
          if ("layout/view_disaster_info_category_tab_0".equals(tag)) {
            return new ViewDisasterInfoCategoryTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_disaster_info_category_tab is invalid. Received: " + tag);
        }
        // This case and the ones after it would construct a binding for any view that carries this
        // exact tag; the view's class is never checked, only the tag.
        case  LAYOUT_VIEWMAPACTIONBUTTON: {
          if ("layout/view_map_action_button_0".equals(tag)) {
            return new ViewMapActionButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_map_action_button is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMAPMAKEREVACUATIONSITEOPTIONBUTTON: {
          if ("layout/view_map_maker_evacuation_site_option_button_0".equals(tag)) {
            return new ViewMapMakerEvacuationSiteOptionButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_map_maker_evacuation_site_option_button is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMAPMAKEREVACUATIONSITEOPTIONCELL: {
          if ("layout/view_map_maker_evacuation_site_option_cell_0".equals(tag)) {
            return new ViewMapMakerEvacuationSiteOptionCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_map_maker_evacuation_site_option_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMAPOPTIONCELL: {
          if ("layout/view_map_option_cell_0".equals(tag)) {
            return new ViewMapOptionCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_map_option_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMAPRISKINFOCELL: {
          if ("layout/view_map_risk_info_cell_0".equals(tag)) {
            return new ViewMapRiskInfoCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_map_risk_info_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMAPRISKINFOSHELTERCELL: {
          if ("layout/view_map_risk_info_shelter_cell_0".equals(tag)) {
            return new ViewMapRiskInfoShelterCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_map_risk_info_shelter_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMARKERCIVILPROTECTIONSHELTERCALLOUT: {
          if ("layout/view_marker_civil_protection_shelter_callout_0".equals(tag)) {
            return new ViewMarkerCivilProtectionShelterCalloutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_marker_civil_protection_shelter_callout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMARKERMONUMENTCALLOUT: {
          if ("layout/view_marker_monument_callout_0".equals(tag)) {
            return new ViewMarkerMonumentCalloutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_marker_monument_callout is invalid. Received: " + tag);
        }
        // view_marker_opened_shelter (122) and view_marker_opened_shelter_callout (123) need
        // different tags. A callout view passed with the marker's layoutId throws because
        // "layout/view_marker_opened_shelter_callout_0" differs from the expected string.
        case  LAYOUT_VIEWMARKEROPENEDSHELTER: {
          if ("layout/view_marker_opened_shelter_0".equals(tag)) {
            return new ViewMarkerOpenedShelterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_marker_opened_shelter is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMARKEROPENEDSHELTERCALLOUT: {
          if ("layout/view_marker_opened_shelter_callout_0".equals(tag)) {
            return new ViewMarkerOpenedShelterCalloutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_marker_opened_shelter_callout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMARKEROPENEDSHELTERCALLOUTINFOCELL: {
          if ("layout/view_marker_opened_shelter_callout_info_cell_0".equals(tag)) {
            return new ViewMarkerOpenedShelterCalloutInfoCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_marker_opened_shelter_callout_info_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMARKEROPENEDSHELTERCALLOUTNAMECELL: {
          if ("layout/view_marker_opened_shelter_callout_name_cell_0".equals(tag)) {
            return new ViewMarkerOpenedShelterCalloutNameCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_marker_opened_shelter_callout_name_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMARKEROPTIONABLESHELTERCALLOUT: {
          if ("layout/view_marker_optionable_shelter_callout_0".equals(tag)) {
            return new ViewMarkerOptionableShelterCalloutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_marker_optionable_shelter_callout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMONUMENTLISTIMAGECELL: {
          if ("layout/view_monument_list_image_cell_0".equals(tag)) {
            return new ViewMonumentListImageCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_monument_list_image_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMONUMENTLISTTITLECELL: {
          if ("layout/view_monument_list_title_cell_0".equals(tag)) {
            return new ViewMonumentListTitleCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_monument_list_title_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWOPENEDSHELTERLISTINFOCELL: {
          if ("layout/view_opened_shelter_list_info_cell_0".equals(tag)) {
            return new ViewOpenedShelterListInfoCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_opened_shelter_list_info_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWOPENEDSHELTERLISTNAMECELL: {
          if ("layout/view_opened_shelter_list_name_cell_0".equals(tag)) {
            return new ViewOpenedShelterListNameCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_opened_shelter_list_name_cell is invalid. Received: " + tag);
        }
        // The tag keeps the underscored letters "a_e_d" exactly as in the R.layout name, while the
        // binding class name runs them together as AED.
        case  LAYOUT_VIEWOPTIONABLESHELTERLISTAEDDISTANCECELL: {
          if ("layout/view_optionable_shelter_list_a_e_d_distance_cell_0".equals(tag)) {
            return new ViewOptionableShelterListAEDDistanceCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_optionable_shelter_list_a_e_d_distance_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWOPTIONABLESHELTERLISTDISCLOSUREINDICATORCELL: {
          if ("layout/view_optionable_shelter_list_disclosure_indicator_cell_0".equals(tag)) {
            return new ViewOptionableShelterListDisclosureIndicatorCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_optionable_shelter_list_disclosure_indicator_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWOPTIONABLESHELTERLISTLEVELCELL: {
          if ("layout/view_optionable_shelter_list_level_cell_0".equals(tag)) {
            return new ViewOptionableShelterListLevelCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_optionable_shelter_list_level_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWOPTIONABLESHELTERLISTNORMALCELL: {
          if ("layout/view_optionable_shelter_list_normal_cell_0".equals(tag)) {
            return new ViewOptionableShelterListNormalCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_optionable_shelter_list_normal_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWOPTIONABLESHELTERLISTTITLECELL: {
          if ("layout/view_optionable_shelter_list_title_cell_0".equals(tag)) {
            return new ViewOptionableShelterListTitleCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_optionable_shelter_list_title_cell is invalid. Received: " + tag);
        }
        // The person_finder cell cases from here to 1621 are twenty separate layouts. Tags with
        // the same suffix under different groups, such as label_cell under edit and under search,
        // are not interchangeable.
        case  LAYOUT_VIEWPERSONFINDERDETAILGENERICCELL: {
          if ("layout/view_person_finder_detail_generic_cell_0".equals(tag)) {
            return new ViewPersonFinderDetailGenericCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_person_finder_detail_generic_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPERSONFINDERDETAILLASTKNOWNLOCATIONCELL: {
          if ("layout/view_person_finder_detail_last_known_location_cell_0".equals(tag)) {
            return new ViewPersonFinderDetailLastKnownLocationCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_person_finder_detail_last_known_location_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPERSONFINDERDETAILNAMECELL: {
          if ("layout/view_person_finder_detail_name_cell_0".equals(tag)) {
            return new ViewPersonFinderDetailNameCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_person_finder_detail_name_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPERSONFINDEREDITABOUTCELL: {
          if ("layout/view_person_finder_edit_about_cell_0".equals(tag)) {
            return new ViewPersonFinderEditAboutCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_person_finder_edit_about_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPERSONFINDEREDITBUTTONGROUPCELL: {
          if ("layout/view_person_finder_edit_button_group_cell_0".equals(tag)) {
            return new ViewPersonFinderEditButtonGroupCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_person_finder_edit_button_group_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPERSONFINDEREDITLABELCELL: {
          if ("layout/view_person_finder_edit_label_cell_0".equals(tag)) {
            return new ViewPersonFinderEditLabelCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_person_finder_edit_label_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPERSONFINDEREDITMESSAGECELL: {
          if ("layout/view_person_finder_edit_message_cell_0".equals(tag)) {
            return new ViewPersonFinderEditMessageCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_person_finder_edit_message_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPERSONFINDEREDITRADIOGROUPCELL: {
          if ("layout/view_person_finder_edit_radio_group_cell_0".equals(tag)) {
            return new ViewPersonFinderEditRadioGroupCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_person_finder_edit_radio_group_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPERSONFINDEREDITTEXTFIELDCELL: {
          if ("layout/view_person_finder_edit_text_field_cell_0".equals(tag)) {
            return new ViewPersonFinderEditTextFieldCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_person_finder_edit_text_field_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPERSONFINDEREDITWEBCELL: {
          if ("layout/view_person_finder_edit_web_cell_0".equals(tag)) {
            return new ViewPersonFinderEditWebCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_person_finder_edit_web_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPERSONFINDERENROLLBUTTONCELL: {
          if ("layout/view_person_finder_enroll_button_cell_0".equals(tag)) {
            return new ViewPersonFinderEnrollButtonCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_person_finder_enroll_button_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPERSONFINDERENROLLINFOCELL: {
          if ("layout/view_person_finder_enroll_info_cell_0".equals(tag)) {
            return new ViewPersonFinderEnrollInfoCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_person_finder_enroll_info_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPERSONFINDERENROLLPICKERGROUPCELL: {
          if ("layout/view_person_finder_enroll_picker_group_cell_0".equals(tag)) {
            return new ViewPersonFinderEnrollPickerGroupCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_person_finder_enroll_picker_group_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPERSONFINDERENROLLRADIOGROUPCELL: {
          if ("layout/view_person_finder_enroll_radio_group_cell_0".equals(tag)) {
            return new ViewPersonFinderEnrollRadioGroupCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_person_finder_enroll_radio_group_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPERSONFINDERENROLLTEXTAREACELL: {
          if ("layout/view_person_finder_enroll_text_area_cell_0".equals(tag)) {
            return new ViewPersonFinderEnrollTextAreaCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_person_finder_enroll_text_area_cell is invalid. Received: " + tag);
        }
        // view_person_finder_list_cell is the only person_finder cell layout between the enroll
        // and search groups, number 151.
        case  LAYOUT_VIEWPERSONFINDERLISTCELL: {
          if ("layout/view_person_finder_list_cell_0".equals(tag)) {
            return new ViewPersonFinderListCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_person_finder_list_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPERSONFINDERSEARCHBUTTONCELL: {
          if ("layout/view_person_finder_search_button_cell_0".equals(tag)) {
            return new ViewPersonFinderSearchButtonCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_person_finder_search_button_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPERSONFINDERSEARCHLABELCELL: {
          if ("layout/view_person_finder_search_label_cell_0".equals(tag)) {
            return new ViewPersonFinderSearchLabelCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_person_finder_search_label_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPERSONFINDERSEARCHMESSAGECELL: {
          if ("layout/view_person_finder_search_message_cell_0".equals(tag)) {
            return new ViewPersonFinderSearchMessageCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_person_finder_search_message_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPERSONFINDERSEARCHTEXTFIELDCELL: {
          if ("layout/view_person_finder_search_text_field_cell_0".equals(tag)) {
            return new ViewPersonFinderSearchTextFieldCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_person_finder_search_text_field_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPUSHNOTIFICATIONSETTINGCELL: {
          if ("layout/view_push_notification_setting_cell_0".equals(tag)) {
            return new ViewPushNotificationSettingCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_push_notification_setting_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRADIOAREASETTINGCELL: {
          if ("layout/view_radio_area_setting_cell_0".equals(tag)) {
            return new ViewRadioAreaSettingCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_radio_area_setting_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRADIOAREASETTINGGEOGRAPHYCELL: {
          if ("layout/view_radio_area_setting_geography_cell_0".equals(tag)) {
            return new ViewRadioAreaSettingGeographyCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_radio_area_setting_geography_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSEARCHBARCELL: {
          if ("layout/view_search_bar_cell_0".equals(tag)) {
            return new ViewSearchBarCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_search_bar_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSETTINGSINDEXCELL: {
          if ("layout/view_settings_index_cell_0".equals(tag)) {
            return new ViewSettingsIndexCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_settings_index_cell is invalid. Received: " + tag);
        }
        // The longest tag in the file is checked here. Like every other case, it needs an exact
        // match including the "_0" ending.
        case  LAYOUT_VIEWSHELTERLISTCOMPASSANDSAFETYENROLLBUTTONCELL: {
          if ("layout/view_shelter_list_compass_and_safety_enroll_button_cell_0".equals(tag)) {
            return new ViewShelterListCompassAndSafetyEnrollButtonCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_shelter_list_compass_and_safety_enroll_button_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSHELTERLISTGOOGLESTREETVIEWCELL: {
          if ("layout/view_shelter_list_google_street_view_cell_0".equals(tag)) {
            return new ViewShelterListGoogleStreetViewCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_shelter_list_google_street_view_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSHELTERLISTROUTECELL: {
          if ("layout/view_shelter_list_route_cell_0".equals(tag)) {
            return new ViewShelterListRouteCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_shelter_list_route_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSPACERCELL: {
          if ("layout/view_spacer_cell_0".equals(tag)) {
            return new ViewSpacerCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_spacer_cell is invalid. Received: " + tag);
        }
        // Last case, local number 165. All constants from 1 to 165 have their own case before this
        // point.
        case  LAYOUT_VIEWTAB: {
          if ("layout/view_tab_0".equals(tag)) {
            return new ViewTabBindingImpl(component, view);
          }
          // Like the other cases, this throws IllegalArgumentException instead of returning null,
          // so an inconsistent tag is reported rather than treated as an unknown layout.
          throw new IllegalArgumentException("The tag for view_tab is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, that is when layoutId is not one of this module's
    // layouts; every known layout returns or throws inside the switch.
    return null;
  }

  /**
   * The multi-view variant. It returns null for a null or empty array and for unknown layouts. For
   * a known layout it reads the tag of views[0] and throws RuntimeException if that tag is null.
   * The switch has no cases, so every other path also ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Length is checked before views[0] is read, so an empty array returns null instead of raising
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same table as the single-view method, so the same resource ids count as known here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; tags on later elements of the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // An empty switch: no local number has a case, so every tagged known layout falls through to
      // return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Converts a view tag to an R.layout id using InnerLayoutIdLookup. 0 means the tag is unknown.
   * Example: "layout/view_tab_0" returns R.layout.view_tab, while "layout/view_tab_1" or any other
   * unlisted string returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap itself would accept a null key and return null for it. Checking first makes the null
    // case explicit and gives the same 0 result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The first call here initializes InnerLayoutIdLookup and runs its static block. Until then
    // none of its 165 entries are built.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when non-null, so an unknown tag returns 0 instead of throwing
    // NullPointerException during unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for an id in InnerBrLookup: 0 gives "_all", 1 gives "styleManager",
   * and any other id gives null because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No fallback is applied, so callers receive null for ids outside 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns two further mappers, building new instances on each call. The list has initial
   * capacity 2, exactly the number of entries added, and the caller receives a fresh, modifiable
   * ArrayList each time.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The first dependency comes from the androidx databinding library package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The second dependency is named by its fully qualified class name; it shares its simple name,
    // DataBinderMapperImpl, with this class but lives in another package.
    result.add(new jp.minodex.java.ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class whose static table is built only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Sized to 2 because exactly two ids, 0 and 1, are put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is stored under the name "_all".
      sKeys.put(0, "_all");
      // Id 1 is stored under the name "styleManager"; no other ids are present.
      sKeys.put(1, "styleManager");
    }
  }

  /**
   * A holder class for the tag-to-resource-id table. Its static block runs on the first read of
   * sKeys, which happens in getLayoutId, so the HashMap is not built until a tag is first looked
   * up.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With initial capacity 165, HashMap rounds up to a table of 256 buckets with a resize
     * threshold of 256 * 0.75 = 192. The 165 entries below stay under 192, so filling the table
     * never triggers a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(165);

    static {
      // Keys are the full tag strings, "layout/" plus the layout name plus "_0". These are the
      // same strings getDataBinder compares against, so a tag that resolves here also passes the
      // matching case's equals check.
      sKeys.put("layout/fragment_a_r_0", R.layout.fragment_a_r);
      sKeys.put("layout/fragment_about_this_app_0", R.layout.fragment_about_this_app);
      sKeys.put("layout/fragment_about_this_app_list_0", R.layout.fragment_about_this_app_list);
      sKeys.put("layout/fragment_about_this_app_navigation_bar_0", R.layout.fragment_about_this_app_navigation_bar);
      sKeys.put("layout/fragment_area_info_0", R.layout.fragment_area_info);
      sKeys.put("layout/fragment_area_info_common_0", R.layout.fragment_area_info_common);
      sKeys.put("layout/fragment_area_info_common_list_0", R.layout.fragment_area_info_common_list);
      sKeys.put("layout/fragment_area_info_common_navigation_bar_0", R.layout.fragment_area_info_common_navigation_bar);
      sKeys.put("layout/fragment_area_info_list_0", R.layout.fragment_area_info_list);
      sKeys.put("layout/fragment_area_info_navigation_bar_0", R.layout.fragment_area_info_navigation_bar);
      sKeys.put("layout/fragment_chat_g_p_t_advice_0", R.layout.fragment_chat_g_p_t_advice);
      sKeys.put("layout/fragment_chat_g_p_t_advice_navigation_bar_0", R.layout.fragment_chat_g_p_t_advice_navigation_bar);
      sKeys.put("layout/fragment_chat_g_p_t_advice_web_view_0", R.layout.fragment_chat_g_p_t_advice_web_view);
      sKeys.put("layout/fragment_civil_protection_shelter_0", R.layout.fragment_civil_protection_shelter);
      sKeys.put("layout/fragment_civil_protection_shelter_list_0", R.layout.fragment_civil_protection_shelter_list);
      sKeys.put("layout/fragment_civil_protection_shelter_navigation_bar_0", R.layout.fragment_civil_protection_shelter_navigation_bar);
      sKeys.put("layout/fragment_compass_0", R.layout.fragment_compass);
      sKeys.put("layout/fragment_disaster_info_0", R.layout.fragment_disaster_info);
      sKeys.put("layout/fragment_disaster_info_area_0", R.layout.fragment_disaster_info_area);
      sKeys.put("layout/fragment_disaster_info_area_setting_0", R.layout.fragment_disaster_info_area_setting);
      sKeys.put("layout/fragment_disaster_info_area_setting_geography_0", R.layout.fragment_disaster_info_area_setting_geography);
      sKeys.put("layout/fragment_disaster_info_area_setting_geography_list_0", R.layout.fragment_disaster_info_area_setting_geography_list);
      sKeys.put("layout/fragment_disaster_info_area_setting_geography_navigation_bar_0", R.layout.fragment_disaster_info_area_setting_geography_navigation_bar);
      sKeys.put("layout/fragment_disaster_info_area_setting_list_0", R.layout.fragment_disaster_info_area_setting_list);
      sKeys.put("layout/fragment_disaster_info_area_setting_navigation_bar_0", R.layout.fragment_disaster_info_area_setting_navigation_bar);
      sKeys.put("layout/fragment_disaster_info_category_0", R.layout.fragment_disaster_info_category);
      sKeys.put("layout/fragment_disaster_info_detail_0", R.layout.fragment_disaster_info_detail);
      sKeys.put("layout/fragment_disaster_info_detail_navigation_bar_0", R.layout.fragment_disaster_info_detail_navigation_bar);
      sKeys.put("layout/fragment_disaster_info_detail_web_view_0", R.layout.fragment_disaster_info_detail_web_view);
      sKeys.put("layout/fragment_disaster_info_list_0", R.layout.fragment_disaster_info_list);
      sKeys.put("layout/fragment_disaster_info_navigation_bar_0", R.layout.fragment_disaster_info_navigation_bar);
      sKeys.put("layout/fragment_fake_location_0", R.layout.fragment_fake_location);
      sKeys.put("layout/fragment_fake_location_map_0", R.layout.fragment_fake_location_map);
      sKeys.put("layout/fragment_fake_location_navigation_bar_0", R.layout.fragment_fake_location_navigation_bar);
      sKeys.put("layout/fragment_fake_location_search_bar_0", R.layout.fragment_fake_location_search_bar);
      sKeys.put("layout/fragment_geography_0", R.layout.fragment_geography);
      sKeys.put("layout/fragment_geography_list_0", R.layout.fragment_geography_list);
      sKeys.put("layout/fragment_geography_navigation_bar_0", R.layout.fragment_geography_navigation_bar);
      // Worked example: the key "layout/fragment_home_0" gives R.layout.fragment_home, which the
      // static block in the outer class maps to 39.
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_home_info_0", R.layout.fragment_home_info);
      sKeys.put("layout/fragment_home_map_0", R.layout.fragment_home_map);
      sKeys.put("layout/fragment_home_navigation_bar_0", R.layout.fragment_home_navigation_bar);
      sKeys.put("layout/fragment_home_safety_0", R.layout.fragment_home_safety);
      sKeys.put("layout/fragment_map_0", R.layout.fragment_map);
      sKeys.put("layout/fragment_map_action_0", R.layout.fragment_map_action);
      sKeys.put("layout/fragment_map_ar_0", R.layout.fragment_map_ar);
      sKeys.put("layout/fragment_map_map_0", R.layout.fragment_map_map);
      sKeys.put("layout/fragment_map_navigation_bar_0", R.layout.fragment_map_navigation_bar);
      sKeys.put("layout/fragment_map_option_hazard_0", R.layout.fragment_map_option_hazard);
      sKeys.put("layout/fragment_map_option_marker_0", R.layout.fragment_map_option_marker);
      sKeys.put("layout/fragment_map_option_risk_info_0", R.layout.fragment_map_option_risk_info);
      sKeys.put("layout/fragment_map_option_tile_0", R.layout.fragment_map_option_tile);
      sKeys.put("layout/fragment_monument_0", R.layout.fragment_monument);
      sKeys.put("layout/fragment_monument_list_0", R.layout.fragment_monument_list);
      sKeys.put("layout/fragment_monument_navigation_bar_0", R.layout.fragment_monument_navigation_bar);
      sKeys.put("layout/fragment_my_home_setting_0", R.layout.fragment_my_home_setting);
      sKeys.put("layout/fragment_my_home_setting_map_0", R.layout.fragment_my_home_setting_map);
      sKeys.put("layout/fragment_my_home_setting_navigation_bar_0", R.layout.fragment_my_home_setting_navigation_bar);
      sKeys.put("layout/fragment_opened_shelter_0", R.layout.fragment_opened_shelter);
      sKeys.put("layout/fragment_opened_shelter_list_0", R.layout.fragment_opened_shelter_list);
      sKeys.put("layout/fragment_opened_shelter_navigation_bar_0", R.layout.fragment_opened_shelter_navigation_bar);
      sKeys.put("layout/fragment_optionable_shelter_0", R.layout.fragment_optionable_shelter);
      sKeys.put("layout/fragment_optionable_shelter_list_0", R.layout.fragment_optionable_shelter_list);
      sKeys.put("layout/fragment_optionable_shelter_navigation_bar_0", R.layout.fragment_optionable_shelter_navigation_bar);
      sKeys.put("layout/fragment_other_setting_0", R.layout.fragment_other_setting);
      sKeys.put("layout/fragment_other_setting_list_0", R.layout.fragment_other_setting_list);
      sKeys.put("layout/fragment_other_setting_navigation_bar_0", R.layout.fragment_other_setting_navigation_bar);
      sKeys.put("layout/fragment_person_finder_detail_0", R.layout.fragment_person_finder_detail);
      sKeys.put("layout/fragment_person_finder_detail_list_0", R.layout.fragment_person_finder_detail_list);
      sKeys.put("layout/fragment_person_finder_detail_navigation_bar_0", R.layout.fragment_person_finder_detail_navigation_bar);
      sKeys.put("layout/fragment_person_finder_edit_0", R.layout.fragment_person_finder_edit);
      sKeys.put("layout/fragment_person_finder_edit_list_0", R.layout.fragment_person_finder_edit_list);
      sKeys.put("layout/fragment_person_finder_edit_navigation_bar_0", R.layout.fragment_person_finder_edit_navigation_bar);
      sKeys.put("layout/fragment_person_finder_enroll_0", R.layout.fragment_person_finder_enroll);
      sKeys.put("layout/fragment_person_finder_enroll_list_0", R.layout.fragment_person_finder_enroll_list);
      sKeys.put("layout/fragment_person_finder_enroll_navigation_bar_0", R.layout.fragment_person_finder_enroll_navigation_bar);
      sKeys.put("layout/fragment_person_finder_list_0", R.layout.fragment_person_finder_list);
      sKeys.put("layout/fragment_person_finder_list_list_0", R.layout.fragment_person_finder_list_list);
      sKeys.put("layout/fragment_person_finder_list_navigation_bar_0", R.layout.fragment_person_finder_list_navigation_bar);
      sKeys.put("layout/fragment_person_finder_search_0", R.layout.fragment_person_finder_search);
      sKeys.put("layout/fragment_person_finder_search_list_0", R.layout.fragment_person_finder_search_list);
      sKeys.put("layout/fragment_person_finder_search_navigation_bar_0", R.layout.fragment_person_finder_search_navigation_bar);
      sKeys.put("layout/fragment_person_finder_waypoint_0", R.layout.fragment_person_finder_waypoint);
      sKeys.put("layout/fragment_person_finder_waypoint_map_0", R.layout.fragment_person_finder_waypoint_map);
      sKeys.put("layout/fragment_person_finder_waypoint_navigation_bar_0", R.layout.fragment_person_finder_waypoint_navigation_bar);
      sKeys.put("layout/fragment_push_notification_setting_0", R.layout.fragment_push_notification_setting);
      sKeys.put("layout/fragment_push_notification_setting_list_0", R.layout.fragment_push_notification_setting_list);
      sKeys.put("layout/fragment_push_notification_setting_navigation_bar_0", R.layout.fragment_push_notification_setting_navigation_bar);
      sKeys.put("layout/fragment_radio_area_setting_0", R.layout.fragment_radio_area_setting);
      sKeys.put("layout/fragment_radio_area_setting_geography_0", R.layout.fragment_radio_area_setting_geography);
      sKeys.put("layout/fragment_radio_area_setting_geography_list_0", R.layout.fragment_radio_area_setting_geography_list);
      sKeys.put("layout/fragment_radio_area_setting_geography_navigation_bar_0", R.layout.fragment_radio_area_setting_geography_navigation_bar);
      sKeys.put("layout/fragment_radio_area_setting_list_0", R.layout.fragment_radio_area_setting_list);
      sKeys.put("layout/fragment_radio_area_setting_navigation_bar_0", R.layout.fragment_radio_area_setting_navigation_bar);
      sKeys.put("layout/fragment_route_0", R.layout.fragment_route);
      sKeys.put("layout/fragment_route_map_0", R.layout.fragment_route_map);
      sKeys.put("layout/fragment_route_navigation_bar_0", R.layout.fragment_route_navigation_bar);
      sKeys.put("layout/fragment_settings_index_0", R.layout.fragment_settings_index);
      sKeys.put("layout/fragment_settings_index_list_0", R.layout.fragment_settings_index_list);
      sKeys.put("layout/fragment_settings_index_navigation_bar_0", R.layout.fragment_settings_index_navigation_bar);
      // Last fragment_ key. The view_ keys after it follow the same "layout/<name>_0" form.
      sKeys.put("layout/fragment_tab_0", R.layout.fragment_tab);
      // The view_ entries resolve to R.layout ids in exactly the same way as the fragment_ entries
      // above.
      sKeys.put("layout/view_about_this_app_list_debug_bind_error_api_cell_0", R.layout.view_about_this_app_list_debug_bind_error_api_cell);
      sKeys.put("layout/view_about_this_app_list_debug_fake_location_cell_0", R.layout.view_about_this_app_list_debug_fake_location_cell);
      sKeys.put("layout/view_about_this_app_list_debug_info_cell_0", R.layout.view_about_this_app_list_debug_info_cell);
      sKeys.put("layout/view_about_this_app_list_info_cell_0", R.layout.view_about_this_app_list_info_cell);
      sKeys.put("layout/view_about_this_app_list_web_cell_0", R.layout.view_about_this_app_list_web_cell);
      sKeys.put("layout/view_area_info_cell_0", R.layout.view_area_info_cell);
      sKeys.put("layout/view_disaster_info_area_setting_caption_cell_0", R.layout.view_disaster_info_area_setting_caption_cell);
      sKeys.put("layout/view_disaster_info_area_setting_description_cell_0", R.layout.view_disaster_info_area_setting_description_cell);
      sKeys.put("layout/view_disaster_info_area_setting_geography_cell_0", R.layout.view_disaster_info_area_setting_geography_cell);
      sKeys.put("layout/view_disaster_info_area_setting_selection_cell_0", R.layout.view_disaster_info_area_setting_selection_cell);
      sKeys.put("layout/view_disaster_info_area_tab_0", R.layout.view_disaster_info_area_tab);
      sKeys.put("layout/view_disaster_info_category_tab_0", R.layout.view_disaster_info_category_tab);
      sKeys.put("layout/view_map_action_button_0", R.layout.view_map_action_button);
      sKeys.put("layout/view_map_maker_evacuation_site_option_button_0", R.layout.view_map_maker_evacuation_site_option_button);
      sKeys.put("layout/view_map_maker_evacuation_site_option_cell_0", R.layout.view_map_maker_evacuation_site_option_cell);
      sKeys.put("layout/view_map_option_cell_0", R.layout.view_map_option_cell);
      sKeys.put("layout/view_map_risk_info_cell_0", R.layout.view_map_risk_info_cell);
      sKeys.put("layout/view_map_risk_info_shelter_cell_0", R.layout.view_map_risk_info_shelter_cell);
      sKeys.put("layout/view_marker_civil_protection_shelter_callout_0", R.layout.view_marker_civil_protection_shelter_callout);
      sKeys.put("layout/view_marker_monument_callout_0", R.layout.view_marker_monument_callout);
      sKeys.put("layout/view_marker_opened_shelter_0", R.layout.view_marker_opened_shelter);
      sKeys.put("layout/view_marker_opened_shelter_callout_0", R.layout.view_marker_opened_shelter_callout);
      sKeys.put("layout/view_marker_opened_shelter_callout_info_cell_0", R.layout.view_marker_opened_shelter_callout_info_cell);
      sKeys.put("layout/view_marker_opened_shelter_callout_name_cell_0", R.layout.view_marker_opened_shelter_callout_name_cell);
      sKeys.put("layout/view_marker_optionable_shelter_callout_0", R.layout.view_marker_optionable_shelter_callout);
      sKeys.put("layout/view_monument_list_image_cell_0", R.layout.view_monument_list_image_cell);
      sKeys.put("layout/view_monument_list_title_cell_0", R.layout.view_monument_list_title_cell);
      sKeys.put("layout/view_opened_shelter_list_info_cell_0", R.layout.view_opened_shelter_list_info_cell);
      sKeys.put("layout/view_opened_shelter_list_name_cell_0", R.layout.view_opened_shelter_list_name_cell);
      // The key uses the underscored "a_e_d" spelling, which must stay identical to the tag in
      // getDataBinder for the round trip to work.
      sKeys.put("layout/view_optionable_shelter_list_a_e_d_distance_cell_0", R.layout.view_optionable_shelter_list_a_e_d_distance_cell);
      sKeys.put("layout/view_optionable_shelter_list_disclosure_indicator_cell_0", R.layout.view_optionable_shelter_list_disclosure_indicator_cell);
      sKeys.put("layout/view_optionable_shelter_list_level_cell_0", R.layout.view_optionable_shelter_list_level_cell);
      sKeys.put("layout/view_optionable_shelter_list_normal_cell_0", R.layout.view_optionable_shelter_list_normal_cell);
      sKeys.put("layout/view_optionable_shelter_list_title_cell_0", R.layout.view_optionable_shelter_list_title_cell);
      sKeys.put("layout/view_person_finder_detail_generic_cell_0", R.layout.view_person_finder_detail_generic_cell);
      sKeys.put("layout/view_person_finder_detail_last_known_location_cell_0", R.layout.view_person_finder_detail_last_known_location_cell);
      sKeys.put("layout/view_person_finder_detail_name_cell_0", R.layout.view_person_finder_detail_name_cell);
      sKeys.put("layout/view_person_finder_edit_about_cell_0", R.layout.view_person_finder_edit_about_cell);
      sKeys.put("layout/view_person_finder_edit_button_group_cell_0", R.layout.view_person_finder_edit_button_group_cell);
      sKeys.put("layout/view_person_finder_edit_label_cell_0", R.layout.view_person_finder_edit_label_cell);
      sKeys.put("layout/view_person_finder_edit_message_cell_0", R.layout.view_person_finder_edit_message_cell);
      sKeys.put("layout/view_person_finder_edit_radio_group_cell_0", R.layout.view_person_finder_edit_radio_group_cell);
      sKeys.put("layout/view_person_finder_edit_text_field_cell_0", R.layout.view_person_finder_edit_text_field_cell);
      sKeys.put("layout/view_person_finder_edit_web_cell_0", R.layout.view_person_finder_edit_web_cell);
      sKeys.put("layout/view_person_finder_enroll_button_cell_0", R.layout.view_person_finder_enroll_button_cell);
      sKeys.put("layout/view_person_finder_enroll_info_cell_0", R.layout.view_person_finder_enroll_info_cell);
      sKeys.put("layout/view_person_finder_enroll_picker_group_cell_0", R.layout.view_person_finder_enroll_picker_group_cell);
      sKeys.put("layout/view_person_finder_enroll_radio_group_cell_0", R.layout.view_person_finder_enroll_radio_group_cell);
      sKeys.put("layout/view_person_finder_enroll_text_area_cell_0", R.layout.view_person_finder_enroll_text_area_cell);
      sKeys.put("layout/view_person_finder_list_cell_0", R.layout.view_person_finder_list_cell);
      sKeys.put("layout/view_person_finder_search_button_cell_0", R.layout.view_person_finder_search_button_cell);
      sKeys.put("layout/view_person_finder_search_label_cell_0", R.layout.view_person_finder_search_label_cell);
      sKeys.put("layout/view_person_finder_search_message_cell_0", R.layout.view_person_finder_search_message_cell);
      sKeys.put("layout/view_person_finder_search_text_field_cell_0", R.layout.view_person_finder_search_text_field_cell);
      sKeys.put("layout/view_push_notification_setting_cell_0", R.layout.view_push_notification_setting_cell);
      sKeys.put("layout/view_radio_area_setting_cell_0", R.layout.view_radio_area_setting_cell);
      sKeys.put("layout/view_radio_area_setting_geography_cell_0", R.layout.view_radio_area_setting_geography_cell);
      sKeys.put("layout/view_search_bar_cell_0", R.layout.view_search_bar_cell);
      sKeys.put("layout/view_settings_index_cell_0", R.layout.view_settings_index_cell);
      sKeys.put("layout/view_shelter_list_compass_and_safety_enroll_button_cell_0", R.layout.view_shelter_list_compass_and_safety_enroll_button_cell);
      sKeys.put("layout/view_shelter_list_google_street_view_cell_0", R.layout.view_shelter_list_google_street_view_cell);
      sKeys.put("layout/view_shelter_list_route_cell_0", R.layout.view_shelter_list_route_cell);
      sKeys.put("layout/view_spacer_cell_0", R.layout.view_spacer_cell);
      // Last of the 165 entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP. A layout
      // present there but absent here would still bind through getDataBinder, but getLayoutId
      // would return 0 for its tag.
      sKeys.put("layout/view_tab_0", R.layout.view_tab);
    }
  }
}
