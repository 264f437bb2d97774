package jp.minodex.guide.model.webapi;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import jp.minodex.java.util.wrapper.JSONWrapper;

/**
 * Callback that stores each part of a parsed map response in the caller's AtomicReferences, then
 * hands off to the sequential exception handler.
 */
public final class WebAPIMapSearchAgainLambda implements WebAPI.WebAPICivilProtectionShelterListener {
    public final AtomicReference reference;
    public final WebAPI.WebAPIMapSearchAgainListener listener;
    public final AtomicReference reference1;
    public final AtomicReference reference2;
    public final AtomicReference reference3;
    public final AtomicReference reference4;
    public final AtomicReference reference5;
    public final WebAPI.WebAPIException exception;

    public WebAPIMapSearchAgainLambda(AtomicReference reference, WebAPI.WebAPIMapSearchAgainListener listener, AtomicReference reference1, AtomicReference reference2, AtomicReference reference3, AtomicReference reference4, AtomicReference reference5, WebAPI.WebAPIException exception) {
        this.reference = reference;
        this.listener = listener;
        this.reference1 = reference1;
        this.reference2 = reference2;
        this.reference3 = reference3;
        this.reference4 = reference4;
        this.reference5 = reference5;
        this.exception = exception;
    }

    @Override
    public final void onCompleted(JSONWrapper wrapper, WebAPI.WebAPIException error) {
        WebAPI.MapResultSet mapResultSet;
        WebAPI.WebAPIException e2 = null;
        try {
            mapResultSet = WebAPI.getInstance().handleMapResponse(wrapper);
        } catch (WebAPI.WebAPIException e) {
            mapResultSet = null;
            e2 = e;
        }
        // When parsing throws, none of the references are touched, so each keeps whatever value it
        // held before.
        if (mapResultSet != null) {
            this.reference.set(mapResultSet);
            this.reference1.set(mapResultSet.mapImage);
            this.reference2.set(mapResultSet.mapCourseList);
            this.reference3.set(mapResultSet.mapPointList);
            this.reference4.set(mapResultSet.civilProtectionShelterListForMapImage);
            this.reference5.set(mapResultSet.civilProtectionShelterListForNearBy);
        }
        // reference5 is read back here rather than taken from mapResultSet, so after a parse
        // failure it passes on the previously stored list.
        WebAPI.handleExceptionSequentially((ArrayList) this.reference5.get(), this.exception, e2, this.listener);
    }
}
