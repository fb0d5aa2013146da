/*
 * A user feedback record whose fields Gson maps from the JSON keys in the SerializedName
 * annotations, and which travels between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in the same order. getReplyContent renders the reply
 * for display with a coloured prefix.
 */
package com.brarara.qianji.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.google.gson.annotations.SerializedName;
import com.brarara.qianji.base.config.ColorPalette;

public class Feedback implements Parcelable {

  /**
   * Codes for the type field. setType and the constructors accept any int, not only these four.
   */
  public static final int TYPE_BUG = 1;//反馈Bug
  public static final int TYPE_ADVICE = 2;//使用建议
  public static final int TYPE_ASK = 3;//功能询问
  public static final int TYPE_OTHER = 4;//其他

  @SerializedName("id")
  private String id;
  @SerializedName("userid")
  private String userId;
  @SerializedName("content")
  private String content;
  @SerializedName("time")
  private long timeInSec;
  @SerializedName("type")
  private int type;
  //回复内容
  @SerializedName("reply")
  private String reply;
  //当前用户版本
  @SerializedName("versionname")
  private String versionName;

  /**
   * Leaves every string null and time and type at zero until setters fill them in.
   */
  public Feedback() {
  }

  public Feedback(String id, String userId, String content, long timeInSec, int type, String reply, String versionName) {
    this.id = id;
    this.userId = userId;
    this.content = content;
    this.timeInSec = timeInSec;
    this.type = type;
    this.reply = reply;
    this.versionName = versionName;
  }

  public String getContent() {
    return content;
  }

  public String getId() {
    return id;
  }

  public String getReply() {
    return reply;
  }

  /**
   * Builds "回复: " followed by the reply. The span covers indices 0 to 2, so only the two
   * characters of 回复 take the primary colour, while ": " and the reply keep the default colour.
   */
  public CharSequence getReplyContent() {
    SpannableStringBuilder builder = new SpannableStringBuilder();
    builder.append("回复").append(": ").append(reply);
    builder.setSpan(new ForegroundColorSpan(ColorPalette.COLOR_PRIMARY), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return builder;
  }

  public long getTimeInSec() {
    return timeInSec;
  }

  public int getType() {
    return type;
  }

  public String getUserid() {
    return userId;
  }

  public String getVersionname() {
    return versionName;
  }

  /**
   * TextUtils.isEmpty treats null and "" alike, so this is true only for a reply of at least one
   * character. A reply of spaces still counts.
   */
  public boolean hasReply() {
    return !TextUtils.isEmpty(this.reply);
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setReply(String reply) {
    this.reply = reply;
  }

  public void setTimeInSec(long timeInSec) {
    this.timeInSec = timeInSec;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setUserid(String userid) {
    this.userId = userid;
  }

  public void setVersionname(String versionname) {
    this.versionName = versionname;
  }

  @Override
  public int describeContents() {
    // Zero means the parcelled contents hold no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order is id, userId, content, timeInSec, type, reply, versionName. Changing it here
    // without changing Feedback(Parcel) shifts every later field on read.
    dest.writeString(this.id);
    dest.writeString(this.userId);
    dest.writeString(this.content);
    dest.writeLong(this.timeInSec);
    dest.writeInt(this.type);
    dest.writeString(this.reply);
    dest.writeString(this.versionName);
  }

  /**
   * Reads back in exactly the order writeToParcel wrote.
   */
  protected Feedback(Parcel in) {
    this.id = in.readString();
    this.userId = in.readString();
    this.content = in.readString();
    this.timeInSec = in.readLong();
    this.type = in.readInt();
    this.reply = in.readString();
    this.versionName = in.readString();
  }

  /**
   * Android looks up this static CREATOR field to rebuild instances. newArray returns an array
   * filled with nulls.
   */
  public static final Creator<Feedback> CREATOR = new Creator<Feedback>() {
    @Override
    public Feedback createFromParcel(Parcel source) {
      return new Feedback(source);
    }

    @Override
    public Feedback[] newArray(int size) {
      return new Feedback[size];
    }
  };
}
