/*
 * Shows an exception's message as a title and tells the host when the user taps the positive
 * button. onAttach takes the host context as the ExceptionListener, and onCreate reads the
 * Exception from the "exception" argument. onCreateView inflates the layout and binds it through
 * updateState, whose click handler sends DidPresentException to that listener.
 */
package jp.minodex.java.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import jp.minodex.java.ui.R;
import jp.minodex.java.ui.event.ExceptionEvent;
import jp.minodex.java.ui.event.ExceptionListener;

public class ExceptionFragment extends Fragment
{
	private static final String TAG = "ExceptionFragment";

	protected View view;
	private ExceptionListener listener;
	private Exception exception;

	@Override public void onAttach(Context context)
	{
		super.onAttach(context);
		// Failing at attach time means the click handler in updateState can use listener without a
		// null check.
		if (context instanceof ExceptionListener)
			this.listener = (ExceptionListener) context;
		else
			throw new RuntimeException(context.toString() + " must implement ExceptionListener");
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		final Bundle args = getArguments();
		if (args == null)
			throw new RuntimeException(TAG + " must be given arguements");
		// A missing key yields null, which is rejected just below; the cast requires the stored
		// Serializable to be an Exception.
		this.exception = (Exception) args.getSerializable("exception");
		if (this.exception == null)
			throw new RuntimeException(TAG + " must be given Exception");
	}

	@Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		this.view = inflater.inflate(R.layout.fragment_exception, null);
		updateState();
		return this.view;
	}

	public void updateState()
	{
		// Before onCreateView there is nothing to bind; onCreateView calls this again once the
		// view exists.
		if (this.view == null)
			return;

		final TextView title = this.view.findViewById(R.id.title);
		title.setText(exception.getMessage());

		final View positive = this.view.findViewById(R.id.positive);
		// The event carries no payload, so null is passed as its second argument.
		positive.setOnClickListener(v -> this.listener.onDispatchEvent(ExceptionEvent.DidPresentException, null));
	}
}
