/*
 * Holds author, director and cast name arrays read from JSON; Item copies them into lists and
 * treats null as empty.
 */
package com.weldelix.model;

import com.google.gson.annotations.SerializedName;

class People {
    @SerializedName("authors")
    private String[] mAuthors;
    private String[] director;
    private String[] cast;

    public String[] getDirector() {
        return this.director;
    }

    public String[] getCast() {
        return this.cast;
    }

    public String[] getAuthors() {
        return this.mAuthors;
    }
}
