/*
 * Keeps an ActivityIndicatorView animating only while the fragment is active, using the paused
 * flag to pair each stop with a later restart.
 */
package jp.minodex.java.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import jp.minodex.java.ui.R;
import jp.minodex.java.ui.view.ActivityIndicatorView;

/**
 * Runs the indicator's animation from view creation, and again on each resume, until the fragment pauses.
 */
public class IndicatorFragment extends Fragment
{
	private static final String TAG = "IndicatorFragment";

	protected View view;

	private boolean paused;

	@Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		Log.e(TAG, "onCreateView: ");
		this.view = inflater.inflate(R.layout.fragment_indicator, null);
		((ActivityIndicatorView) this.view.findViewById(R.id.view)).start();
		return this.view;
	}

	@Override public void onPause()
	{
		Log.e(TAG, "onPause: ");
		super.onPause();
		((ActivityIndicatorView) this.view.findViewById(R.id.view)).stop();
		// Records that the indicator was stopped so that onResume knows to restart it.
		this.paused = true;
	}

	@Override public void onResume()
	{
		super.onResume();
		// The first onResume after creation skips this because onCreateView already called start,
		// so start is never called twice in a row.
		if (this.paused)
		{
			this.paused = false;
			((ActivityIndicatorView) this.view.findViewById(R.id.view)).start();
		}
	}
}
