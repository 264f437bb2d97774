/*
 * Shows the home screen's location panel, built from the location-info JSON that WebAPI holds.
 * updateState is the single entry point. It lays out the ordinary view (hazard summary rows and
 * weather barometer), then the emergency view chosen by how many entries the "disaster" array
 * holds, then the offline view. Each step overwrites the visibility and background that the step
 * before it set. Every data helper reads the shared source afresh on each call instead of caching
 * it. Most helpers assume that source is non-null, which updateState checks before reaching them,
 * and clicks are forwarded to the inherited listener as HomeEvent values.
 */
package jp.minodex.guide.controller.fragment.home;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.util.Locale;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentHomeInfoBinding;
import jp.minodex.guide.event.HomeEvent;
import jp.minodex.guide.model.hardware.network.DeviceNetwork;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.util.StringCaseUtil;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * ----------------------------------------------------------------------------
 * Home information fragment
 * ----------------------------------------------------------------------------
 */

public class HomeInfoFragment extends HomeBaseFragment
{
    /**
     * Log tag used by the error logs in getBarometerDirectionText and getSummaryText.
     */
    private static final String TAG = "HomeInfoFragment";

// - Binding
    private FragmentHomeInfoBinding binding;

// - States
    private enum EmergencyState { NONE, LOW, HIGH }

// -
// - Public methods override
// -

// - Override
    @Override public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        // The layout is inflated without attaching it to the container (false), because
        // onCreateView returns the root and the fragment machinery attaches it.
        binding = DataBindingUtil.inflate( inflater, R.layout.fragment_home_info, container, false );
        binding.setStyleManager( StyleManager.getInstance() );
        // view is the inherited field that every update method reads, so it must be set before
        // updateState runs; updateState does nothing while it is still null.
        view = binding.getRoot();
        // Fills the layout at once from whatever data is already loaded; updateState can be called
        // again later to refresh it.
        updateState();
        return view;
    }

// - Super class override
    @Override
    public void updateState()
    {
        // Guards calls that arrive before onCreateView has set the root view.
        if ( view == null ) { return; }
        // With no location data only the offline view can apply; if the device is also online,
        // updateOfflineState returns at once and the layout is left as it was.
        if ( WebAPI.getInstance().getLocationInfoDataSource() == null )
        {
            updateOfflineState(); return;
        }
        
        // The ordinary step resets every section to its default visibility and grey background.
        // The emergency step then hides or reveals sections on top of that, and the offline step
        // overrides both.
        updateOrdinaryState();
        updateEmergencyState();
        updateOfflineState();  // This must be the last call of updateState() because it disables the barometer
    }


// -
// - Private methods
// - Update methods
// -

// - Normal and abnormal
    private void updateOrdinaryState()
    {
        // Resets to the non-emergency look, so that sections left shown or hidden by an earlier
        // emergency or offline pass are cleared before the later steps run.
        view.setBackgroundColor( StyleManager.getInstance().getViewColorLightGray() );
        view.findViewById( R.id.summary_layout ).setVisibility( View.VISIBLE );
        view.findViewById( R.id.barometer_layout ).setVisibility( View.VISIBLE );
        view.findViewById( R.id.emergency_low_layout ).setVisibility( View.GONE );
        view.findViewById( R.id.emergency_high_layout ).setVisibility( View.GONE );
        view.findViewById( R.id.offline_message ).setVisibility( View.GONE );

        ( ( (TextView)view.findViewById( R.id.landslide_text_view ) ) ).setText( getSummaryText( "landslide", R.string.location_info_summary_landslide_title ) );
        ( ( (TextView)view.findViewById( R.id.inundation_text_view ) ) ).setText( getSummaryText( "inundation", R.string.location_info_summary_inundation_title ) );
        ( ( (TextView)view.findViewById( R.id.tsunami_text_view ) ) ).setText( getSummaryText( "tsunami", R.string.location_info_summary_tsunami_title ) );

        ( ( (TextView)view.findViewById( R.id.temperature_title_text_view ) ) ).setText( getBarometerTitleText( "temperature", getString( R.string.location_info_barometer_temperature_title ) ) );
        ( ( (TextView)view.findViewById( R.id.temperature_value_text_view ) ) ).setText( getBarometerValueText( "temperature", "---" ) );
        ( ( (TextView)view.findViewById( R.id.temperature_unit_text_view ) ) ).setText( getBarometerUnitText( "temperature", "℃" ) );
        ( ( (TextView)view.findViewById( R.id.elevation_title_text_view ) ) ).setText( getBarometerTitleText( "elevation", getString( R.string.location_info_barometer_elevation_title ) ) );
        ( ( (TextView)view.findViewById( R.id.elevation_value_text_view ) ) ).setText( getBarometerValueText( "elevation", "---" ) );
        ( ( (TextView)view.findViewById( R.id.elevation_unit_text_view ) ) ).setText( getBarometerUnitText( "elevation", "m" ) );
        ( ( (TextView)view.findViewById( R.id.precipitation_title_text_view ) ) ).setText( getBarometerTitleText( "precipitation", getString( R.string.location_info_barometer_precipitation_title ) ) );
        ( ( (TextView)view.findViewById( R.id.precipitation_value_text_view ) ) ).setText( getBarometerValueText( "precipitation", "---" ) );
        ( ( (TextView)view.findViewById( R.id.precipitation_unit_text_view ) ) ).setText( getBarometerUnitText( "precipitation", "mm/h" ) );
        ( ( (TextView)view.findViewById( R.id.wind_title_text_view ) ) ).setText( getBarometerTitleText( "wind", getString( R.string.location_info_barometer_wind_title ) ) );
        ( ( (TextView)view.findViewById( R.id.wind_direction_text_view ) ) ).setText( getBarometerDirectionText( "wind", "" ) );
        ( ( (ImageView)view.findViewById( R.id.wind_direction_image_view ) ) ).setImageBitmap( getBarometerDirectionBitmap( "wind", "ic_wind_direction_zero" ) );
        ( ( (TextView)view.findViewById( R.id.wind_value_text_view ) ) ).setText( getBarometerValueText( "wind", "---" ) );
        ( ( (TextView)view.findViewById( R.id.wind_unit_text_view ) ) ).setText( getBarometerUnitText( "wind", "m/s" ) );

        ( (ImageButton)view.findViewById( R.id.info_button ) ).setOnClickListener( v -> { listener.onDispatchEvent( HomeEvent.WillPresentInfoOfLocationInfo ); } );
        ( (LinearLayout)view.findViewById( R.id.risk_info_launcher ) ).setOnClickListener( v -> { listener.onDispatchEvent( HomeEvent.WillPresentRiskInfoOnMap ); } );
    }

// - Emergency
    private void updateEmergencyState()
    {
        // The level comes from the size of the "disaster" array: none gives NONE, one gives LOW,
        // two or more gives HIGH. NONE changes nothing here and leaves the ordinary layout as set.
        EmergencyState state = getEmergencyState();
        view.findViewById( R.id.offline_message ).setVisibility( View.GONE );

        // Any active disaster turns the grey background set by updateOrdinaryState pink.
        if ( !state.equals( EmergencyState.NONE ) )
        {
            view.setBackgroundColor( StyleManager.getInstance().getViewColorLightPink() );
        }

        // LOW keeps the summary rows visible but puts the first disaster row where the barometer
        // was.
        if ( state.equals( EmergencyState.LOW ) )
        {
            view.findViewById( R.id.barometer_layout ).setVisibility( View.GONE );
            view.findViewById( R.id.emergency_low_layout ).setVisibility( View.VISIBLE );
            // getDisasterInfo runs inside the lambda, so the alert sent with the event is read
            // from the data source when the row is tapped, not when the listener is set.
            view.findViewById( R.id.emergency_low_layout ).setOnClickListener( v -> { listener.onDispatchEvent( HomeEvent.WillPresentDisasterInfoDetail, getDisasterInfo( 0 ) ); } );
            updateEmergencyStateRow( "emergency_low_" );
        }

        // HIGH also hides the summary and shows two rows: disaster 0 in the low row and disaster 1
        // in the high row. Entries past index 1 are not shown.
        if ( state.equals( EmergencyState.HIGH ) )
        {
            view.findViewById( R.id.summary_layout ).setVisibility( View.GONE );
            view.findViewById( R.id.barometer_layout ).setVisibility( View.GONE );
            view.findViewById( R.id.emergency_low_layout ).setVisibility( View.VISIBLE );
            view.findViewById( R.id.emergency_low_layout ).setOnClickListener( v -> { listener.onDispatchEvent( HomeEvent.WillPresentDisasterInfoDetail, getDisasterInfo( 0 ) ); } );
            view.findViewById( R.id.emergency_high_layout ).setVisibility( View.VISIBLE );
            view.findViewById( R.id.emergency_high_layout ).setOnClickListener( v -> { listener.onDispatchEvent( HomeEvent.WillPresentDisasterInfoDetail, getDisasterInfo( 1 ) ); } );
            updateEmergencyStateRow( "emergency_low_" );
            updateEmergencyStateRow( "emergency_high_" );
        }
    }

    /**
     * Fills one disaster row by finding its views by resource name, built from the prefix plus a
     * fixed suffix. For example, "emergency_high_" + "title_text_view" resolves to the id
     * emergency_high_title_text_view. Any prefix other than "emergency_low_" maps to disaster
     * index 1.
     */
    private void updateEmergencyStateRow( String id )
    {
        int index = id.equals( "emergency_low_" ) ? 0 : 1;
        String packageName = requireContext().getPackageName();

        // The layout must contain all five ids for the prefix, because getIdentifier returns 0 for
        // an unknown name and findViewById then finds no view.
        TextView titleTextView = this.view.findViewById( getResources().getIdentifier( id + "title_text_view", "id", packageName ) );
        FrameLayout subtitleLayout = this.view.findViewById( getResources().getIdentifier( id + "subtitle_layout", "id", packageName ) );
        TextView subtitleTextView = this.view.findViewById( getResources().getIdentifier( id + "subtitle_text_view", "id", packageName ) );
        ImageView subtitleImageView = this.view.findViewById( getResources().getIdentifier( id + "subtitle_image_view", "id", packageName ) );
        TextView descriptionTextView = this.view.findViewById( getResources().getIdentifier( id + "description_text_view", "id", packageName ) );

        // With a subtitle, the title and subtitle sit side by side as one badge: the title
        // background rounds only its left corners and the subtitle layout only its right ones.
        titleTextView.setText( getDisasterTitleText( index ) );
        titleTextView.setTextColor( getDisasterTitleForeground( index ) );
        titleTextView.setBackground( getDisasterTitleBackground( index ) );

        // hasSubtitle tests for a color.subtitle object on the entry, not for subtitle text.
        if ( hasSubtitle( index ) )
        {
            titleTextView.setVisibility( View.VISIBLE );
            subtitleLayout.setBackground( getDisasterSubtitleBackground( index ) );
            // Clears any all-rounded background an earlier pass without a subtitle left on this
            // view; the subtitle layout behind it now supplies the fill and border.
            subtitleTextView.setBackground( null );
            subtitleTextView.setText( getDisasterSubtitleText( index ) );
            subtitleTextView.setTextColor( getDisasterSubtitleForeground( index ) );
            subtitleImageView.setImageBitmap( getDisasterSubtitleChevron( index ) );
        }
        else
        {
            // Without a subtitle the title view is hidden. Its text, colour and chevron move into
            // the subtitle view with all four corners rounded, so the badge is drawn as a single
            // piece.
            titleTextView.setVisibility( View.GONE );
            subtitleLayout.setBackground( null );
            subtitleTextView.setText( getDisasterTitleText( index ) );
            subtitleTextView.setTextColor( getDisasterTitleForeground( index ) );
            subtitleTextView.setBackground( getDisasterAllRoundedBackground( index ) );
            subtitleImageView.setImageBitmap( getDisasterTitleChevron( index ) );
        }

        // The description is the alert's pn_body with line breaks flattened to spaces.
        descriptionTextView.setText( getDisasterDescriptionText( index ) );
        descriptionTextView.setTextColor( getDisasterDescriptionForeground( index ) );
    }

// - Offline
    private void updateOfflineState()
    {
        // Any status other than Online counts as offline here.
        if ( DeviceNetwork.getInstance().getStatus().equals( DeviceNetwork.Status.Online ) ) { return; }
        view.setBackgroundColor( StyleManager.getInstance().getViewColorLightGray() );
        view.findViewById( R.id.summary_layout ).setVisibility( View.VISIBLE );
        // INVISIBLE rather than GONE keeps the barometer's space in the layout while hiding its
        // values.
        view.findViewById( R.id.barometer_layout ).setVisibility( View.INVISIBLE );
        view.findViewById( R.id.emergency_low_layout ).setVisibility( View.GONE );
        view.findViewById( R.id.emergency_high_layout ).setVisibility( View.GONE );
        view.findViewById( R.id.offline_message ).setVisibility( View.VISIBLE );

        ( ( (TextView)view.findViewById( R.id.landslide_text_view ) ) ).setText( getSummaryText( "landslide", R.string.location_info_summary_landslide_title ) );
        ( ( (TextView)view.findViewById( R.id.inundation_text_view ) ) ).setText( getSummaryText( "inundation", R.string.location_info_summary_inundation_title ) );
        ( ( (TextView)view.findViewById( R.id.tsunami_text_view ) ) ).setText( getSummaryText( "tsunami", R.string.location_info_summary_tsunami_title ) );
    }

// ------------------------------------------------------------------------
// - Supplementary methods
// -

// - Barometer
    private String getBarometerText( String row, String column, String defaultValue )
    {
        // barometer < row < column > >
        JSONWrapper source = WebAPI.getInstance().getLocationInfoDataSource();
        // Walks barometer, then row, then column, and substitutes an empty object at each missing
        // level, so a gap anywhere yields defaultValue. The source is not null-checked here;
        // callers rely on updateState having found it non-null.
        return source.getObject( "barometer", new JSONObject() )
                     .getObject( row, new JSONObject() )
                     .getStr( column, defaultValue );
    }

    private String getBarometerTitleText( String row, String defaultValue )
    {
        // barometer < row < title > >
        JSONWrapper source = WebAPI.getInstance().getLocationInfoDataSource();
        String title = source.getObject( "barometer", new JSONObject() )
                             .getObject( row, new JSONObject() )
                             .getStr( "title", null );

        // The data supplies a key, not display text; it is resolved through
        // Util.getStringFromUppercasedKey. The caller's resource title is used only when the title
        // field is absent.
        return title == null ? defaultValue : Util.getStringFromUppercasedKey( requireContext(), title );
    }

    /**
     * value and unit are passed through as raw strings, for example value "21.5" with unit "℃" for
     * temperature, falling back to the caller's default when missing.
     */
    private String getBarometerValueText( String row, String defaultValue ) { return getBarometerText( row, "value", defaultValue ); }
    private String getBarometerUnitText( String row, String defaultValue ) { return getBarometerText( row, "unit", defaultValue ); }

    /**
     * Turns the direction into a localised string by resource name; for example, "NE" becomes the
     * key location_info_barometer_wind_direction_ne. The key prefix names wind whatever row is
     * passed.
     */
    private String getBarometerDirectionText( String row, String defaultValue )
    {
        String packageName = requireContext().getPackageName();
        String direction = getBarometerText( row, "direction", defaultValue ).toLowerCase();
        // A "---" placeholder maps to the serene string.
        direction = direction.equals( "---" ) ? "serene" : direction;
        String key = "location_info_barometer_wind_direction_" + direction;

        int resourceID = requireContext().getResources().getIdentifier( key, "string", packageName );
        // getIdentifier returns 0 when no string has that key, and getString(0) throws
        // Resources.NotFoundException, so an unknown direction is logged and falls back to
        // defaultValue.
        try { return getString( resourceID ); } catch ( Exception e ) { Log.e( TAG, "getBarometerDirectionText: ", e ); return defaultValue; }
    }

    /**
     * Picks the arrow icon by the drawable name ic_wind_direction_ plus the snake-cased direction.
     * With no direction or an empty one it uses the caller's drawable name, which is
     * ic_wind_direction_zero in the ordinary state. The icon name is snake-cased while the text
     * key in getBarometerDirectionText is only lowercased.
     */
    private Bitmap getBarometerDirectionBitmap( String row, String defaultValue )
    {
        // barometer < row < direction > >
        String value = getBarometerText( row, "direction", null );

        if ( value == null || value.length() < 1 )
        {
            return Util.getBitmapFromVectorDrawableName( requireContext(), defaultValue );
        }
        else
        {
            value = StringCaseUtil.toSnakeCase( value );
            value = value.equals( "---" ) ? "serene" : value;
            return Util.getBitmapFromVectorDrawableName( requireContext(), "ic_wind_direction_" + value );
        }
    }


// - Summary
    private SpannableStringBuilder getSummaryText( String id, int titleStringID )
    {
        // Builds title, separator and description. When the entry carries a colour, the indicator
        // string goes before the description and its first character is tinted. With no source, or
        // while offline, the result is the resource title, separator and "---".
        String separator = getString( R.string.location_info_summary_separator );
        String indicator = getString( R.string.location_info_summary_indicator );
        String titleText = getString( titleStringID );
        String defaultText = String.format( Locale.US, "%s%s%s", titleText, separator, "---" );
        SpannableStringBuilder result= new SpannableStringBuilder( defaultText );

        JSONWrapper source = WebAPI.getInstance().getLocationInfoDataSource();
        // Status Offline returns the placeholder even when data is loaded, so the offline view
        // shows no summary descriptions.
        if ( source == null || DeviceNetwork.getInstance().getStatus().equals( DeviceNetwork.Status.Offline ) )
        {
            return result;
        }
        else
        {
        // summary < id > [ <<title>>, <<description>>, <<color>> ]
            titleText = source.getObject( "summary", new JSONObject() )
                              .getObject( id, new JSONObject() )
                              .getStr( "title", getString( titleStringID ) );
            // The title falls back to the string resource and the description to "---" when the
            // summary entry or field is missing; empty objects stand in for absent levels.
            String descriptionText = source.getObject( "summary", new JSONObject() )
                                           .getObject( id, new JSONObject() )
                                           .getStr( "description", "---" );

            String preColoredText = String.format( Locale.US, "%s%s%s", titleText, separator, descriptionText );
            result = new SpannableStringBuilder( preColoredText );

            String hex = source.getObject( "summary", new JSONObject() )
                               .getObject( id, new JSONObject() )
                               .getStr( "color", null );

            // A "---" description or a missing colour returns the text as is, with no indicator
            // inserted.
            if ( descriptionText.equals( "---" ) || hex == null )
            {
                return result;
            }

// - - ... find indicator position
            if ( hex.length() == 8 ) { hex = hex.substring( 2 ); Log.e( TAG, "getSummaryText: " + hex );}
            // The indicator is placed between separator and description only in this coloured
            // variant.
            String coloredText = String.format( Locale.US, "%s%s%s%s", titleText, separator, indicator, descriptionText );
            // indexOf returns the first match, so the span lands on the earliest occurrence of the
            // indicator, which is the inserted one unless the title or separator also contains it.
            // For example, title "Tsunami", separator ": " and indicator "●" put the indicator at
            // index 9.
            int indicatorStartPos = coloredText.indexOf( indicator );
            if ( indicatorStartPos == -1 ) { return result; }

// - - ... build result
            result = new SpannableStringBuilder( coloredText );
            // For an eight-character value the first two characters were dropped above; for
            // example, "80FF0000" becomes "FF0000", so "#" plus six characters is parsed.
            int foregroundColor = StyleManager.getColorFromRGB( "#" + hex );
            // Only one character, the first of the indicator, is tinted; SPAN_EXCLUSIVE_INCLUSIVE
            // means text inserted directly after it would take the colour too.
            result.setSpan( new ForegroundColorSpan( foregroundColor ), indicatorStartPos, indicatorStartPos + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE );
            return result;
        }
    }

// - Emergency
    private EmergencyState getEmergencyState()
    {
        JSONWrapper source = WebAPI.getInstance().getLocationInfoDataSource();

        // Null-tolerant, unlike the getDisaster helpers below: a missing source counts as no
        // emergency.
        if ( source == null || source.getArray( "disaster", new JSONArray() ).length() < 1 )
        {
            return EmergencyState.NONE;
        }
        else if ( source.getArray( "disaster", new JSONArray() ).length() < 2 )
        {
            return EmergencyState.LOW;
        }
        else
        {
            return EmergencyState.HIGH;
        }
    }

    /**
     * Each getDisaster helper first checks that the array reaches index, otherwise returning null,
     * 0, true or an empty wrapper. It then reads one field of disaster[index]. Missing nested
     * objects become empty ones, so a gap yields that field's default.
     */
    private String getDisasterTitleText( int index )
    {
        JSONWrapper source = WebAPI.getInstance().getLocationInfoDataSource();
        if ( source.getArray( "disaster", new JSONArray() ).length() < index + 1 ) { return null; }

        return source.getArray( "disaster", new JSONArray() )
                     .getObjectAt( index, new JSONObject() )
                     .getStr( "title", null );
    }

    /**
     * Reads disaster[index].color.title.foreground. A missing value gives "#000000"; an
     * out-of-range index gives 0, the colour int for fully transparent.
     */
    private int getDisasterTitleForeground( int index )
    {
        JSONWrapper source = WebAPI.getInstance().getLocationInfoDataSource();
        if ( source.getArray( "disaster", new JSONArray() ).length() < index + 1 ) { return 0; }

        String hex = source.getArray( "disaster", new JSONArray() )
                           .getObjectAt( index, new JSONObject() )
                           .getObject( "color", new JSONObject() )
                           .getObject( "title", new JSONObject() )
                           .getStr( "foreground", "000000" );

        return StyleManager.getColorFromRGB( "#" + hex );
    }

    private GradientDrawable getDisasterTitleBackground( int index )
    {
        JSONWrapper source = WebAPI.getInstance().getLocationInfoDataSource();
        if ( source.getArray( "disaster", new JSONArray() ).length() < index + 1 ) { return null; }

        // The same small corner radius is shared by all three badge backgrounds, so the two halves
        // of a split badge line up.
        float borderRadius = (float)StyleManager.getInstance().getCornerRadiusS();
        GradientDrawable result = new GradientDrawable();

        String hex = source.getArray( "disaster", new JSONArray() )
                           .getObjectAt( index, new JSONObject() )
                           .getObject( "color", new JSONObject() )
                           .getObject( "title", new JSONObject() )
                           .getStr( "background", "000000" );

        result.setColor( StyleManager.getColorFromRGB( "#" + hex ) );
        // Corner radii go in x,y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the left side is rounded. This matches the subtitle background, which rounds only
        // the right side.
        result.setCornerRadii( new float[]{ borderRadius, borderRadius, 0, 0, 0, 0, borderRadius, borderRadius } );
        return result;
    }

    /**
     * Returns null when the entry has no subtitle text; TextView.setText shows null as empty.
     */
    private String getDisasterSubtitleText( int index )
    {
        JSONWrapper source = WebAPI.getInstance().getLocationInfoDataSource();
        if ( source.getArray( "disaster", new JSONArray() ).length() < index + 1 ) { return null; }

        return source.getArray( "disaster", new JSONArray() )
                     .getObjectAt( index, new JSONObject() )
                     .getStr( "subtitle", null );
    }

    private int getDisasterSubtitleForeground( int index )
    {
        JSONWrapper source = WebAPI.getInstance().getLocationInfoDataSource();
        if ( source.getArray( "disaster", new JSONArray() ).length() < index + 1 ) { return 0; }

        String hex = source.getArray( "disaster", new JSONArray() )
                           .getObjectAt( index, new JSONObject() )
                           .getObject( "color", new JSONObject() )
                           .getObject( "subtitle", new JSONObject() )
                           .getStr( "foreground", "000000" );

        return StyleManager.getColorFromRGB( "#" + hex );
    }

    private GradientDrawable getDisasterSubtitleBackground( int index )
    {
        JSONWrapper source = WebAPI.getInstance().getLocationInfoDataSource();
        if ( source.getArray( "disaster", new JSONArray() ).length() < index + 1 ) { return null; }

        float borderRadius = (float)StyleManager.getInstance().getCornerRadiusS();
        GradientDrawable result = new GradientDrawable();
        float density = requireContext().getResources().getDisplayMetrics().scaledDensity;
        // The stroke width is getBorderWidthM times scaledDensity, truncated to int; for example,
        // 1.5 at density 2.0 gives 3 px and at 3.0 gives 4 px. Its colour comes from color.border,
        // not from the subtitle object.
        result.setStroke( (int)( StyleManager.getInstance().getBorderWidthM() * density ), StyleManager.getColorFromRGB( "#" + source.getArray( "disaster", new JSONArray() )
                                                                                                                               .getObjectAt( index, new JSONObject() )
                                                                                                                               .getObject( "color", new JSONObject() )
                                                                                                                               .getStr( "border", "000000" ) ) );

        String hex = source.getArray( "disaster", new JSONArray() )
                           .getObjectAt( index, new JSONObject() )
                           .getObject( "color", new JSONObject() )
                           .getObject( "subtitle", new JSONObject() )
                           .getStr( "background", "000000" );

        result.setColor( StyleManager.getColorFromRGB( "#" + hex ) );
        // Rounds only the right corners, the mirror of getDisasterTitleBackground.
        result.setCornerRadii( new float[]{ 0, 0, borderRadius, borderRadius, borderRadius, borderRadius, 0, 0 } );
        return result;
    }

    private Bitmap getDisasterSubtitleChevron( int index )
    {
        JSONWrapper source = WebAPI.getInstance().getLocationInfoDataSource();
        if ( source.getArray( "disaster", new JSONArray() ).length() < index + 1 ) { return null; }

        String hex = source.getArray( "disaster", new JSONArray() )
                           .getObjectAt( index, new JSONObject() )
                           .getObject( "color", new JSONObject() )
                           .getStr( "border", "000000" );

        // The chevron beside a subtitle takes the border colour of the subtitle outline.
        return Util.getBitmapFromVectorDrawableName( requireContext(), "ic_chevron_small_right_enabled", StyleManager.getColorFromRGB( "#" + hex ) );
    }

    private String getDisasterDescriptionText( int index )
    {
        JSONWrapper source = WebAPI.getInstance().getLocationInfoDataSource();
        // A missing pn_body gives an empty string, so the text is non-null whenever index is in
        // range.
        if ( source.getArray( "disaster", new JSONArray() ).length() < index + 1 ) { return null; }

        return source.getArray( "disaster", new JSONArray() )
                     .getObjectAt( index, new JSONObject() )
                     .getObject( "alert", new JSONObject() )
                     .getStr( "pn_body", "" )
                     .replace( "\n", " " );
    }

    private int getDisasterDescriptionForeground( int index )
    {
        JSONWrapper source = WebAPI.getInstance().getLocationInfoDataSource();
        if ( source.getArray( "disaster", new JSONArray() ).length() < index + 1 ) { return 0; }

        // color.description is a plain string directly under color, not an object holding
        // foreground and background like title and subtitle.
        String hex = source.getArray( "disaster", new JSONArray() )
                           .getObjectAt( index, new JSONObject() )
                           .getObject( "color", new JSONObject() )
                           .getStr( "description", "000000" );

        return StyleManager.getColorFromRGB( "#" + hex );
    }

    private Bitmap getDisasterTitleChevron( int index )
    {
        JSONWrapper source = WebAPI.getInstance().getLocationInfoDataSource();
        if ( source.getArray( "disaster", new JSONArray() ).length() < index + 1 ) { return null; }

        String hex = source.getArray( "disaster", new JSONArray() )
                           .getObjectAt( index, new JSONObject() )
                           .getObject( "color", new JSONObject() )
                           .getObject( "title", new JSONObject() )
                           .getStr( "foreground", "000000" );

        // Without a subtitle the chevron takes the title foreground, matching the title text it
        // sits beside.
        return Util.getBitmapFromVectorDrawableName( requireContext(), "ic_chevron_small_right_enabled", StyleManager.getColorFromRGB( "#" + hex ) );
    }

    private GradientDrawable getDisasterAllRoundedBackground( int index )
    {
        JSONWrapper source = WebAPI.getInstance().getLocationInfoDataSource();
        if ( source.getArray( "disaster", new JSONArray() ).length() < index + 1 ) { return null; }

        float borderRadius = (float)StyleManager.getInstance().getCornerRadiusS();
        GradientDrawable result = new GradientDrawable();

        String hex = source.getArray( "disaster", new JSONArray() )
                           .getObjectAt( index, new JSONObject() )
                           .getObject( "color", new JSONObject() )
                           .getObject( "title", new JSONObject() )
                           .getStr( "background", "000000" );

        result.setColor( StyleManager.getColorFromRGB( "#" + hex ) );
        // All eight values equal, so every corner is rounded for the single-piece badge.
        result.setCornerRadii( new float[]{ borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius } );
        return result;
    }

    private boolean hasSubtitle( int index )
    {
        JSONWrapper source = WebAPI.getInstance().getLocationInfoDataSource();
        // Out of range counts as having a subtitle. With null as the fallback, a missing
        // color.subtitle object comes back as null, and that is what separates the two row styles.
        if ( source.getArray( "disaster", new JSONArray() ).length() < index + 1 ) { return true; }

        return source.getArray( "disaster", new JSONArray() )
                     .getObjectAt( index, new JSONObject() )
                     .getObject( "color", new JSONObject() )
                     .getObject( "subtitle", null ) != null;
    }

    /**
     * Returns the alert object of disaster[index], which is sent with
     * WillPresentDisasterInfoDetail. Out of range gives a wrapper around an empty object rather
     * than null.
     */
    private JSONWrapper getDisasterInfo( int index )
    {
        JSONWrapper source = WebAPI.getInstance().getLocationInfoDataSource();
        if ( source.getArray( "disaster", new JSONArray() ).length() < index + 1 ) { return new JSONWrapper( new JSONObject() ); }

        return source.getArray( "disaster", new JSONArray() )
                     .getObjectAt( index, new JSONObject() )
                     .getObject( "alert", new JSONObject() );
    }
}
