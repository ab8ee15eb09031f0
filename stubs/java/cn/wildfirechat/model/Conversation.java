// Stand-in for the chat SDK's Conversation (cn.wildfirechat.model): a single chat with a user or a group chat.
package cn.wildfirechat.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Conversation implements Parcelable {

    public enum ConversationType {
        Single,
        Group
    }

    public ConversationType type;
    public String target;
    public int line;

    public Conversation(ConversationType type, String target, int line) {
        this.type = type;
        this.target = target;
        this.line = line;
    }

    protected Conversation(Parcel in) {
        type = ConversationType.values()[in.readInt()];
        target = in.readString();
        line = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type.ordinal());
        dest.writeString(target);
        dest.writeInt(line);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Conversation> CREATOR = new Creator<Conversation>() {
        @Override
        public Conversation createFromParcel(Parcel in) {
            return new Conversation(in);
        }

        @Override
        public Conversation[] newArray(int size) {
            return new Conversation[size];
        }
    };
}
