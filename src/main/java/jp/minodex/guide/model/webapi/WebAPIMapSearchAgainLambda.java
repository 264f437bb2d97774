/*
 * Receives the result of a shelter-list request and turns it into a map result. The response
 * wrapper is parsed by WebAPI's handleMapResponse. On success, the result set and each of its
 * parts are stored into the caller-supplied AtomicReferences, so the caller can read them once the
 * callback has run. Whether or not parsing worked, it then hands the near-by shelter list, the
 * exception captured at construction and any parse error to WebAPI.handleExceptionSequentially,
 * together with the listener.
 */
package jp.minodex.guide.model.webapi;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import jp.minodex.java.util.wrapper.JSONWrapper;

public final class WebAPIMapSearchAgainLambda implements WebAPI.WebAPICivilProtectionShelterListener {
    public final AtomicReference mapResultSetRef;
    public final WebAPI.WebAPIMapSearchAgainListener listener;
    public final AtomicReference mapImageRef;
    public final AtomicReference mapCourseListRef;
    public final AtomicReference mapPointListRef;
    public final AtomicReference sheltersForMapImageRef;
    public final AtomicReference sheltersNearByRef;
    /**
     * Error fixed when the object was built; it is passed on unchanged alongside any parse error
     * from onCompleted.
     */
    public final WebAPI.WebAPIException exception;

    public WebAPIMapSearchAgainLambda(AtomicReference mapResultSetRef, WebAPI.WebAPIMapSearchAgainListener listener, AtomicReference mapImageRef, AtomicReference mapCourseListRef, AtomicReference mapPointListRef, AtomicReference sheltersForMapImageRef, AtomicReference sheltersNearByRef, WebAPI.WebAPIException exception) {
        this.mapResultSetRef = mapResultSetRef;
        this.listener = listener;
        this.mapImageRef = mapImageRef;
        this.mapCourseListRef = mapCourseListRef;
        this.mapPointListRef = mapPointListRef;
        this.sheltersForMapImageRef = sheltersForMapImageRef;
        this.sheltersNearByRef = sheltersNearByRef;
        this.exception = exception;
    }

    @Override
    public final void onCompleted(JSONWrapper wrapper, WebAPI.WebAPIException error) {
        WebAPI.MapResultSet mapResultSet;
        // Stays null when parsing succeeds, so only a thrown WebAPIException reaches the handler
        // as a parse error.
        WebAPI.WebAPIException parseError = null;
        try {
            mapResultSet = WebAPI.getInstance().handleMapResponse(wrapper);
        } catch (WebAPI.WebAPIException e) {
            mapResultSet = null;
            parseError = e;
        }
        // On failure every reference keeps whatever it held before; nothing is cleared or
        // overwritten with null.
        if (mapResultSet != null) {
            this.mapResultSetRef.set(mapResultSet);
            this.mapImageRef.set(mapResultSet.mapImage);
            this.mapCourseListRef.set(mapResultSet.mapCourseList);
            this.mapPointListRef.set(mapResultSet.mapPointList);
            this.sheltersForMapImageRef.set(mapResultSet.civilProtectionShelterListForMapImage);
            this.sheltersNearByRef.set(mapResultSet.civilProtectionShelterListForNearBy);
        }
        // sheltersNearByRef is read back here rather than taken from mapResultSet, so after a parse
        // failure it passes on the previously stored list.
        WebAPI.handleExceptionSequentially((ArrayList) this.sheltersNearByRef.get(), this.exception, parseError, this.listener);
    }
}
