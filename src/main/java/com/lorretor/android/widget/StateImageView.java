/*
 * A FrameLayout that wraps an ImageView and a ProgressBar inflated from a layout, and loads images
 * into them through Picasso with a chained builder. Callers first call a setImage overload to
 * create mRequestCreator, then chain options such as placeholder, error, resize, crop and
 * transform, then call load(). load() shows the spinner and starts the request with this view as
 * the Picasso Callback. onSuccess and onError hide the spinner and notify the optional
 * URLImageListener. Option methods called before setImage do nothing, because they need a request.
 */
package com.lorretor.android.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lorretor.android.stateimageview.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

public class StateImageView extends FrameLayout implements Callback {

	public interface URLImageListener {

		void onImageLoaded(StateImageView urlImageView);
		void onImageFailed(StateImageView urlImageView);
	}

	/**
	 * Created lazily by getPicasso unless setCustomPicasso has already supplied one.
	 */
	private Picasso mPicasso;
	/**
	 * The request being built; each setImage call replaces it and drops any options chained
	 * before.
	 */
	private RequestCreator mRequestCreator;
	/**
	 * True only after a load reaches onSuccess; load() resets it.
	 */
	private boolean isLoaded;

	protected URLImageListener mListener;
	protected ImageView mImageView;
	protected ProgressBar mProgressBar;

	/**
	 * When false, setImage and load leave the progress bar hidden.
	 */
	protected boolean mHasSpinner = true;

	public StateImageView(Context context) {
		super(context);
		createUI(context);
	}

	public StateImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		createUI(context);
	}

	public StateImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		createUI(context);
	}

	public RequestCreator getRequest() {
		return mRequestCreator;
	}

	@TargetApi(Build.VERSION_CODES.CUPCAKE)
	protected void createUI(Context context) {

		// In the layout editor's preview nothing is inflated, so mImageView and mProgressBar stay
		// null and the methods that check them do nothing.
		if (!isInEditMode()) {
			LayoutInflater inflater = (LayoutInflater) 
					context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inflater.inflate(R.layout.urlimageview, this, true);

			mImageView = findViewById(R.id.imageView);
			mProgressBar = findViewById(R.id.progressBar);
		}
	}

	public void setCustomPicasso(Picasso picasso) {
		if (picasso != null) {
			mPicasso = picasso;
		}
	}

	public Picasso getPicasso() {
		if (mPicasso == null) {
			// Picasso.with(Context) returns Picasso's shared default instance.
			mPicasso = Picasso.with(getContext());
		}
		return mPicasso;
	}

	public void setImageBitmap(Bitmap image) {
		if (mImageView != null && image != null) {
			// A running Picasso load is cancelled first so it cannot later replace this bitmap.
			cancelRequest();
			mImageView.setImageBitmap(image);
			mProgressBar.setVisibility(View.GONE);
		}
	}
	
	public void setImageDrawable(Drawable image) {
		if (mImageView != null && image != null) {
			cancelRequest();
			mImageView.setImageDrawable(image);
			mProgressBar.setVisibility(View.GONE);
		}		
	}

	public StateImageView setImage(String image) {
		// The spinner is shown now, before load() starts the request.
		ImageView imageView = findViewById(R.id.imageView);
		if (imageView != null && image != null) {
			if (mHasSpinner) {
				ProgressBar bar = findViewById(R.id.progressBar);
				bar.setVisibility(View.VISIBLE);
			}
			// Only builds the request; nothing is fetched until load().
			mRequestCreator = getPicasso().load(image);
		}
		return this;
	}

	public StateImageView setImage(int image) {
		// Zero is treated as no resource, since 0 is never a valid resource id. Unlike the other
		// overloads this one leaves the spinner alone, and load() shows it.
		if (mImageView != null && image != 0) {
			mRequestCreator = getPicasso().load(image);
		}
		return this;
	}

	public StateImageView setImage(Uri image) {
		ImageView imageView = findViewById(R.id.imageView);
		if (imageView != null && image != null) {
			if (mHasSpinner) {
				ProgressBar bar = findViewById(R.id.progressBar);
				bar.setVisibility(View.VISIBLE);
			}
			mRequestCreator = getPicasso().load(image);
		}
		return this;
	}

	public void cancelRequest() {
		// mRequestCreator only ever comes from getPicasso, so a null mPicasso means no request was
		// made through this view and there is nothing to cancel.
		if (mPicasso != null && mImageView != null) {
			mPicasso.cancelRequest(mImageView);
		}
	}

	public StateImageView setPlaceHolder(int inPlaceHolder) {
		// Options are no-ops until a setImage overload has created the request.
		if (mRequestCreator != null) {
			mRequestCreator = mRequestCreator.placeholder(inPlaceHolder);
		}
		return this;
	}

	public StateImageView setPlaceHolder(Drawable inPlaceHolder) {
		if (mRequestCreator != null && inPlaceHolder != null) {
			mRequestCreator = mRequestCreator.placeholder(inPlaceHolder);
		}
		return this;
	}

	public StateImageView setError(int inError) {
		if (mRequestCreator != null) {
			mRequestCreator = mRequestCreator.error(inError);
		}
		return this;
	}

	public StateImageView setError(Drawable inError) {
		if (mRequestCreator != null && inError != null) {
			mRequestCreator = mRequestCreator.error(inError);
		}
		return this;
	}

	public StateImageView noFade() {
		if (mRequestCreator != null) {
			mRequestCreator = mRequestCreator.noFade();
		}
		return this;
	}

	public StateImageView resize(int targetWidth, int targetHeight) {
		if (mRequestCreator != null) {
			// The result is not reassigned because RequestCreator changes itself and returns
			// itself, so the option is kept.
			mRequestCreator.resize(targetWidth, targetHeight);
		}
		return this;
	}
	
	public StateImageView setFit() {
		if (mRequestCreator != null) {
			mRequestCreator.fit();
		}
		return this;
	}
	
	public StateImageView setCenterCrop(int targetWidth, int targetHeight) {
		if (mRequestCreator != null) {
			// Picasso's centerCrop needs a target size, so resize is set first.
			mRequestCreator.resize(targetWidth, targetHeight);
			mRequestCreator.centerCrop();
		}
		return this;
	}
	
	public StateImageView setCenterCrop() {
		if (mRequestCreator != null) {
			mRequestCreator.centerCrop();
		}
		return this;
	}
	
	
	public StateImageView setCenterInside() {
		if (mRequestCreator != null) {
			mRequestCreator.centerInside();
		}
		return this;
	}
	
	public StateImageView setScaleType(ImageView.ScaleType scaleType) {
		// Applies to the ImageView directly, not to the request, so it takes effect with or
		// without a pending load.
		mImageView.setScaleType(scaleType);
		return this;
	}
	
	public StateImageView transform(Transformation transformation) {
		if (mRequestCreator != null) {
			mRequestCreator.transform(transformation);
		}
		return this;
	}
	
	public ImageView getImageView() {
		return mImageView;
	}

	public void load() {
		ImageView imageView = findViewById(R.id.imageView);
		if (mRequestCreator != null && imageView != null) {
			if (mHasSpinner) {
				ProgressBar bar = findViewById(R.id.progressBar);
				bar.setVisibility(View.VISIBLE);
			}
			// Cleared until this request succeeds.
			isLoaded = false;
			// Picasso calls back onSuccess or onError on this view when the load ends.
			mRequestCreator.into(imageView, this);
		}
	}

	public boolean isImageLoaded() {
		return isLoaded;
	}

	@Override
	public void onSuccess() {
		mProgressBar.setVisibility(View.GONE);

		if (mListener != null) {
			// The listener runs before isLoaded is set, so isImageLoaded() still reports false
			// inside onImageLoaded.
			mListener.onImageLoaded(this);
		}
		isLoaded = true;
	}

	@Override
	public void onError() {
		// isLoaded stays false, since load() cleared it.
		mProgressBar.setVisibility(View.GONE);
		if (mListener != null) {
			mListener.onImageFailed(this);
		}		
	}

	public StateImageView setURLImageListener(URLImageListener inListener) {
		mListener = inListener;
		return this;
	}

	public StateImageView setHasSpinner(boolean hasSpinner) {
		mHasSpinner = hasSpinner;
		if (!mHasSpinner) {
			ProgressBar bar = findViewById(R.id.progressBar);
			// Hides any visible spinner at once; turning it on again shows it only from the next
			// setImage or load.
			bar.setVisibility(View.GONE);
		}
		return this;
	}
}
