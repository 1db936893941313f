package com.inmobi.media;

import android.content.Context;
import android.view.View;

final class ViewFactory$9 extends ViewFactory.ViewType
{
    final ViewFactory factory;
    
    ViewFactory$9(ViewFactory viewfactory)
    {
        viewfactory.super();
        factory = viewfactory;
    }

    @Override
    protected final View createView(Context context)
    {
        // The view holds the application context rather than the passed context.
        return new GifView(context.getApplicationContext());
    }

    @Override
    protected final void bindView(View view, AdAsset adasset, ViewConfig viewconfig)
    {
        super.bindView(view, adasset, viewconfig);
        ViewFactory.bindGifView((GifView)view, adasset);
    }

    @Override
    public final boolean resetView(View view)
    {
        // Any view that is not a GifView reports false and skips the base reset.
        if(!(view instanceof GifView))
            return false;
        ((GifView)view).setGifImpl(null);
        // The base reset decides the final result.
        return super.resetView(view);
    }
}
