/*
 * Holds HelpListTitle, a title-and-content pair that can travel in an Intent as a Parcelable.
 * MesssageActivity reads it under the "help" extra.
 */
package com.example.kstxservice.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberRelationInfo {

    /**
     * A help or notice entry: its title and content.
     */
    public static class HelpListTitle implements Parcelable {
        private String title;
        private String content;

        public HelpListTitle() {
        }

        /**
         * Reads the fields in the order writeToParcel writes them, title then content; changing
         * one order without the other swaps the two fields.
         */
        protected HelpListTitle(Parcel in) {
            title = in.readString();
            content = in.readString();
        }

        /**
         * A Parcel uses CREATOR to rebuild single entries and arrays of entries.
         */
        public static final Creator<HelpListTitle> CREATOR = new Creator<HelpListTitle>() {
            @Override
            public HelpListTitle createFromParcel(Parcel in) {
                return new HelpListTitle(in);
            }

            @Override
            public HelpListTitle[] newArray(int size) {
                return new HelpListTitle[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(content);
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
