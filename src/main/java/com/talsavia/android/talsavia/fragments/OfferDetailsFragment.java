/*
 * Shows one offer's details: the hotel name from the OfferObject passed under "Offer", then the
 * image, package title and short description returned by OffersProvider. onCreateView requests
 * details only while mOffer is null. detailsUpdated stores the result and fills the view, so a
 * later view creation on the same instance fills at once from mOffer. Book now opens the offer's
 * mobile URL through WebActivityController, and a failed request leaves the screen unfilled.
 */
package com.talsavia.android.talsavia.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talsavia.android.talsavia.controllers.WebActivityController;
import com.talsavia.android.talsavia.generated.FragmentOfferdetails;
import com.talsavia.android.talsavia.model.OfferDetailObject;
import com.talsavia.android.talsavia.model.OfferImageObject;
import com.talsavia.android.talsavia.model.OfferObject;
import com.talsavia.android.talsavia.providers.OffersProvider;
import com.lorretor.android.util.StringUtils;

public class OfferDetailsFragment extends TalsaviaFragment implements OffersProvider.OfferDetailListener, View.OnClickListener
{
	private FragmentOfferdetails viewGen;
	private OfferDetailObject mOffer = null;
	private String mHotelName = "";
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState )
	{
		super.onCreateView( inflater, container, savedInstanceState );
		viewGen = new FragmentOfferdetails(inflater, container);
		
		
		if(this.mOffer == null)
		{
			requestData();
		}else
		{
			setView();
			
		}
		return viewGen.view;
	}
	
	
	private void requestData()
	{
		// Without the "Offer" argument no request is made, so mOffer stays null and the view stays
		// empty.
		if(getArguments() != null && getArguments().containsKey("Offer"))
		{
			
			OfferObject offer = (OfferObject)getArguments().getSerializable("Offer");
			mHotelName = offer.getHotelName();
			OffersProvider.getSharedInstance().getOfferDetails(offer.getDetail(), this);
		}
	}
	
	
	private void setView()
	{
		// Text is parsed as HTML, so tags and entities in the provider's strings render as
		// formatted text. Empty values keep whatever the layout already shows.
		if(StringUtils.stringNotNullOrEmpty(mHotelName))
			viewGen.title.setText(Html.fromHtml(mHotelName));
		
		OfferImageObject imageObject = mOffer.getOfferImage();
		if(imageObject != null && StringUtils.stringNotNullOrEmpty( imageObject.getImageUrl()))
		{			
			viewGen.image.setImage(imageObject.getImageUrl())
			.setScaleType(ImageView.ScaleType.CENTER_CROP)
			.load();
		}
		
		if(StringUtils.stringNotNullOrEmpty(mOffer.getPackageTitle()))
			viewGen.subtitle.setText(Html.fromHtml(mOffer.getPackageTitle()));
		if(StringUtils.stringNotNullOrEmpty(mOffer.getPackageShortDescription()))
			viewGen.body.setText(Html.fromHtml(mOffer.getPackageShortDescription()));
		viewGen.book_now.setOnClickListener( this );		
	}
	
	
	@Override
	public void detailsUpdated( OfferDetailObject offer )
	{
		mOffer = offer;
		// setView uses viewGen, so this callback relies on the view having been created first.
		setView();
	}
	@Override
	public void detailsFailed()
	{
		
		
	}


	@Override
	public void onClick( View v )
	{
		// A tap does nothing until details have arrived, or when the offer has no mobile URL.
		if(mOffer != null)
		{
			if(StringUtils.stringNotNullOrEmpty(mOffer.getOfferMobileUrl()))
				WebActivityController.openUrl( getTalsaviaActivity(), mOffer.getOfferMobileUrl(), true );
		}
		
	}
}
