package com.inmobi.media;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

final class ViewFactory$8 extends ViewFactory.ViewType
{
    final ViewFactory factory;
    
    ViewFactory$8(ViewFactory viewfactory)
    {
        viewfactory.super();
        factory = viewfactory;
    }

    @Override
    protected final View createView(Context context)
    {
        // The view is built on the application context, so it keeps no reference to the passed
        // context.
        return new ImageView(context.getApplicationContext());
    }

    @Override
    protected final void bindView(View view, AdAsset adasset, ViewConfig viewconfig)
    {
        super.bindView(view, adasset, viewconfig);
        ViewFactory.bindImageView((ImageView)view, adasset);
    }

    @Override
    public final boolean resetView(View view)
    {
        // Any view that is not an ImageView reports false and skips the base reset.
        if(!(view instanceof ImageView))
            return false;
        ((ImageView)view).setImageDrawable(null);
        return super.resetView(view);
    }
}
