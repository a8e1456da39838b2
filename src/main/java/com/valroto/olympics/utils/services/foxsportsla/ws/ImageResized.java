package com.valroto.olympics.utils.services.foxsportsla.ws;

/**
 * The configuration's "image_sizes" section; no caller reads its contents.
 */
public class ImageResized {
}
