/*
 * Holds one list item and is carried between screens as a Parcelable, as the tests do with an
 * Intent extra. writeToParcel and CREATOR form one layout: the nine fields go out and come back in
 * the same order.
 */
package reed.flyingreed.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One list item: a music or a video, what a row shows of it, and the screen that plays it.
 */
public class Model implements Parcelable {
    private Music music;
    private Video video;
    private String tags;
    private ItemType itemType;
    private String title;
    private int id;
    private Uri image;
    private String price;
    private Motivation motivation;

    /**
     * Leaves every field null or 0; the screens use it as the blank old model before the first
     * bind.
     */
    public Model() { }

    public Model(Music music, Video video, String tags, ItemType itemType, String title, int id,
                 Uri image, String price, Motivation motivation) {
        this.music = music;
        this.video = video;
        this.tags = tags;
        this.itemType = itemType;
        this.title = title;
        this.id = id;
        this.image = image;
        this.price = price;
        this.motivation = motivation;
    }

    public Music getMusic() { return music; }
    public Video getVideo() { return video; }
    public ItemType getItemType() { return itemType; }
    public String getTitle() { return title; }
    public int getId() { return id; }
    public Uri getImage() { return image; }
    public String getPrice() { return price; }
    public Motivation getMotivation() { return motivation; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(music, flags);
        dest.writeParcelable(video, flags);
        dest.writeString(tags);
        // The enum and Motivation, a Serializable class rather than a Parcelable, go through Java
        // serialization, and a null value is written as null.
        dest.writeSerializable(itemType);
        dest.writeString(title);
        dest.writeInt(id);
        dest.writeParcelable(image, flags);
        dest.writeString(price);
        dest.writeSerializable(motivation);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Model> CREATOR = new Creator<Model>() {
        @Override
        public Model createFromParcel(Parcel in) {
            // Model's own class loader lets readParcelable find the app's Music and Video classes.
            ClassLoader loader = Model.class.getClassLoader();
            // Java evaluates these arguments left to right, so the reads follow the write order;
            // moving a field on one side only shifts every later field.
            return new Model(in.<Music>readParcelable(loader), in.<Video>readParcelable(loader),
                    in.readString(), (ItemType) in.readSerializable(), in.readString(), in.readInt(),
                    in.<Uri>readParcelable(loader), in.readString(), (Motivation) in.readSerializable());
        }

        @Override
        public Model[] newArray(int size) {
            return new Model[size];
        }
    };
}
