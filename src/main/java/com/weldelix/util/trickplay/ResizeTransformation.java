package com.weldelix.util.trickplay;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;
import com.weldelix.model.VttPositionImage;

/**
 * Picasso transformation that crops each loaded image down to one tile described by a
 * VttPositionImage.
 */
public class ResizeTransformation implements Transformation {

    private VttPositionImage positionImage;

    @Override
    public Bitmap transform(Bitmap source) {
        // Falls back to a 0x0 tile when no position was set, so createBitmap gets zero width and
        // height.
        final VttPositionImage myPosition = getPositionImage();
        Bitmap result = Bitmap.createBitmap(source, myPosition.getPosX(), myPosition.getPosY(),
                myPosition.getPosW(), myPosition.getPosH());
        // createBitmap may hand back the source itself when the crop covers the whole image
        if(result != source) {
            // Picasso requires the input bitmap to be recycled whenever a different bitmap is
            // returned.
            source.recycle();
        }
        return result;
    }

    private VttPositionImage getPositionImage() {
        if (positionImage == null)
            positionImage = new VttPositionImage(0, 0, 0, 0);
        return positionImage;
    }

    public void setPositionImage(VttPositionImage positionImage) {
        this.positionImage = positionImage;
    }

    @Override
    public String key() {
        // Picasso caches by key, so the tile position is part of it to keep each crop distinct.
        final VttPositionImage myPosition = getPositionImage();
        return "MapImageVtt(" + myPosition.getPosX() + "," + myPosition.getPosY() + ","
                + myPosition.getPosW() + "," + myPosition.getPosH() + ")";
    }

}
