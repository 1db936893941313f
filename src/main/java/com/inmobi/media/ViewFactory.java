/*
 * Chooses a ViewType from the asset's gif flag and has that type create a view on the application
 * context, then bind it. The base bind sets layout params from the ViewConfig. Each subclass then
 * decodes the bytes: an ImageView through BitmapFactory, a GifView through a new Glide
 * StandardGifDecoder. resetView asks the image type first and the gif type second. Each type
 * claims only views of its own class, clears their content and returns true.
 */
package com.inmobi.media;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;

/**
 * Makes the view of an ad's asset through the type of its kind, and resets views for reuse.
 */
public final class ViewFactory
{

    final ViewType imageType = new ImageViewType(this);
    final ViewType gifType = new GifViewType(this);

    public View createView(Context context, AdAsset asset, ViewConfig config)
    {
        // For example, AdAsset(true, bytes) takes gifType and comes back as a GifView that is
        // already playing its first frame.
        ViewType type = asset.gif ? gifType : imageType;
        View view = type.createView(context);
        // The same type both creates and binds, so the cast inside bindView always meets the class
        // that createView made.
        type.bindView(view, asset, config);
        return view;
    }

    /**
     * Returns false when no type owns the view.
     */
    public boolean resetView(View view)
    {
        // Short-circuits: imageType resets an ImageView and gifType never sees it, while a GifView
        // makes imageType return false and so reaches gifType.
        return imageType.resetView(view) || gifType.resetView(view);
    }

    static void bindImageView(ImageView view, AdAsset asset)
    {
        // decodeByteArray gives null for bytes it cannot decode, and that null is passed on to the
        // view as is.
        view.setImageBitmap(BitmapFactory.decodeByteArray(asset.content, 0, asset.content.length));
    }

    static void bindGifView(GifView view, AdAsset asset)
    {
        // Every bind builds its own decoder, and BitmapPoolAdapter keeps no bitmaps, so frame
        // bitmaps are allocated rather than reused.
        StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(new BitmapPoolAdapter()));
        // read parses the GIF from the bytes before setGifImpl starts playback, which needs the
        // decoder ready.
        decoder.read(asset.content);
        view.setGifImpl(decoder);
    }

    /**
     * Inner rather than static, so every subclass instance must be tied to a ViewFactory, which
     * the qualified super calls in their constructors supply.
     */
    abstract class ViewType
    {

        protected abstract View createView(Context context);

        protected void bindView(View view, AdAsset asset, ViewConfig config)
        {
            // Replaces any earlier params, so a reused view takes the size of its latest config.
            view.setLayoutParams(new ViewGroup.LayoutParams(config.width, config.height));
        }

        /**
         * The next bind sets the view's size again, so nothing else of the base bind is undone.
         */
        public boolean resetView(View view)
        {
            return true;
        }
    }

    static final class ImageViewType extends ViewType
    {
        final ViewFactory factory;

        ImageViewType(ViewFactory viewfactory)
        {
            // Gives the inner base class its enclosing ViewFactory, because the static subclass
            // has no enclosing instance of its own.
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
            // The cast would throw ClassCastException for a view that did not come from this
            // type's createView.
            ViewFactory.bindImageView((ImageView)view, adasset);
        }

        @Override
        public final boolean resetView(View view)
        {
            // Any view that is not an ImageView reports false and skips the base reset.
            if(!(view instanceof ImageView))
                return false;
            ((ImageView)view).setImageDrawable(null);
            // This is always true here, because the base reset returns true.
            return super.resetView(view);
        }
    }

    static final class GifViewType extends ViewType
    {
        final ViewFactory factory;

        GifViewType(ViewFactory viewfactory)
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
            // The GifView cast rests on the same pairing of createView and bindView as in
            // ImageViewType.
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
}
