/*
 * Holds one onboarding topic with a title, an image URL and a description, filled from JSON
 * through the Gson annotations and passed between Android components as a Parcelable. Parcelling
 * writes the superclass data first and then the three strings, and the private constructor reads
 * them back in the same order. Both path overrides return the same "topics" path.
 */
package app.mireria.core.model.data.configuration.onboarding;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import fos.api.v2.service.client.android.models.ApiResource;

public class FOSOnBoarding extends ApiResource {
   
   public static final String KEY = "topic";
   public static final String REST_API_PATH = "topics";
   
   @Expose @SerializedName("title") private final String m_title;
   @Expose @SerializedName("image_url") private final String m_imageUrl;
   @Expose @SerializedName("description") private final String m_description;
   
   /**
    * Reads must follow the order used in writeToParcel, after super, or the title, URL and
    * description values would swap.
    */
   private FOSOnBoarding(Parcel in) {
      super(in);
      
      m_title = in.readString();
      m_imageUrl = in.readString();
      m_description = in.readString();
   }
   
   @Override
   public void writeToParcel(Parcel dest, int flags) {
      super.writeToParcel(dest, flags);
      
      dest.writeString(m_title);
      dest.writeString(m_imageUrl);
      dest.writeString(m_description);
   }
   
   @SuppressWarnings("unused")
   public static final Parcelable.Creator<FOSOnBoarding> CREATOR = new Parcelable.Creator<FOSOnBoarding>() {
      @Override
      public FOSOnBoarding createFromParcel(Parcel in) {
         return new FOSOnBoarding(in);
      }
      
      @Override
      public FOSOnBoarding[] newArray(int size) {
         return new FOSOnBoarding[size];
      }
   };
   
   public String getTitle() {
      return m_title;
   }
   
   public String getImageUrl() {
      return m_imageUrl;
   }
   
   public String getDescription() {
      return m_description;
   }
   
   @Override
   public String getObjectPath() {
      return REST_API_PATH;
   }
   
   @Override
   public String getPath() {
      return REST_API_PATH;
   }
}
