/*
 * Holds one text-signature overlay (text, colors, typeface, transform and position) and converts
 * lists of them to and from a compact string. Records are separated by '#', fields within a record
 * by ';', and the position's x and y by '!'. parser splits the string and hands each record to
 * parserItem, which fills fields in a fixed order and stops at the first missing one, so shorter
 * records keep the defaults for later fields; getSignature writes the same fourteen fields back in
 * that order. Typefaces travel as numeric ids, mapped to and from paths through the shared
 * SignatureDefaults.typefaces list. Per-apply-index overrides for text, direction and position
 * live in transient maps that fall back to the base values; neither the string form nor
 * serialization carries them.
 */
package com.privetra.saving;

import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.privetra.core.AppContext;
import com.privetra.core.CommonUtils;
import com.privetra.core.CommonUtils2;
import com.privetra.core.CryptoUtils;
import com.privetra.core.GsonHolder;
import com.privetra.core.SignatureDefaults;
import com.privetra.typeface.PathTypeface;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@Keep
@SuppressWarnings("FieldCanBeLocal")
public class SavingSignatureX extends Param
{
    /**
     * Typeface id that getTypefaceId returns when SignatureDefaults.typefaces is null or empty.
     */
    public static final int DEFAULT_TYPEFACE_ID_INT = 132;
    /**
     * Java serialization rejects a stream written with a different value with
     * InvalidClassException, so changing this makes previously saved instances unreadable.
     */
    private static final long serialVersionUID = 4L;
    private final String TAG = "SavingSignatureX";
    /**
     * 水印文本
     */
    private String content;
    // 文本竖向
    private boolean vertical;
    // 缩放
    private float scale = 1.0f;
    // 透明
    private float alpha = 1.0f;
    // 阴影
    private float shadow = 0f;
    // 绘制背景
    private boolean needBg;
    // 描边
    private int stokeColor = 0;
    // 粗体
    private boolean bold;
    // 倾斜
    private float skew = -0.25f;
    // 前景
    private int fgColor = Color.BLACK;
    // 背景色
    private int bgColor = Color.WHITE;
    // 字体样式
    private String typeface = SavingStampX.DEFAULT_TYPEFACE;
    // 水印位置
    // Point is not Serializable: writeObject and readObject carry its x and y.
    private transient Point position = new Point();
    /**
     * Per-apply-index text overrides. This map and the next two are transient, so readObject must
     * recreate them or they would be null after deserialization.
     */
    private transient Map<Integer, String> batchContent = new HashMap<>();
    private transient Map<Integer, Boolean> batchDirection = new HashMap<>();
    private transient Map<Integer, Point> batchPosition = new HashMap<>();
    /**
     * parserItem sets this to the current time in milliseconds plus an offset from
     * GsonHolder.random; instances created any other way keep 0.
     */
    public long id;
    // 上次触摸时间
    public long lastTouch = System.currentTimeMillis();
    private int bgImageId;

    /**
     * The two ints must be written in the order readObject reads them: x, then y.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeInt(position.x);
        out.writeInt(position.y);
    }

    /**
     * Field initializers do not run during deserialization, and defaultReadObject leaves transient
     * fields unset, so position and all three override maps are rebuilt here; the override maps
     * always come back empty.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        position = new Point(in.readInt(), in.readInt());
        batchContent = new HashMap<>();
        batchDirection = new HashMap<>();
        batchPosition = new HashMap<>();
    }

    // 按路径查找字体id，找不到时取列表最后一个
    private static int getTypefaceId(String item) {
        // Matches by path with Objects.equals, so a null item matches an entry whose path is null.
        // If no path matches, the last entry's id is used: for paths [a, b] and item c, b's id is
        // returned. Only a null or empty list yields DEFAULT_TYPEFACE_ID_INT.
        PathTypeface check = null;
        // Holds the SignatureDefaults class monitor during the scan, so it does not interleave
        // with other code that locks the same class object.
        synchronized (SignatureDefaults.class) {
            if (!CommonUtils.isNullOrEmpty(SignatureDefaults.typefaces)) {
                for (PathTypeface tmp : SignatureDefaults.typefaces) {
                    if (Objects.equals(tmp.path, item)) {
                        check = tmp;
                        break;
                    }
                }
                if (check == null) {
                    check = SignatureDefaults.typefaces.get(SignatureDefaults.typefaces.size() - 1);
                }
            }
        }
        return check == null ? DEFAULT_TYPEFACE_ID_INT : check.id;
    }

    /**
     * A null or empty string gives null, not an empty list.
     */
    public static List<SavingSignatureX> parser(String signature) {
        if (android.text.TextUtils.isEmpty(signature)) {
            return null;
        }
        // Limit -1 keeps trailing empty strings, so "A#" yields two records, and the second is
        // parsed from an empty string.
        String[] itemAaray = signature.split(String.valueOf('#'), -1);
        List<SavingSignatureX> signatures = new ArrayList<>();
        for (String item : itemAaray) {
            signatures.add(parserItem(item));
        }
        return signatures;
    }

    /**
     * Boolean.parseBoolean is true only for "true" in any letter case; every other value,
     * including empty, gives false.
     */
    private static boolean parseBoolean(String value) {
        if (TextUtils.isEmpty(value))
            return false;
        try {
            return Boolean.parseBoolean(value);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Nullable
    private static SavingSignatureX parserItem(String signature) {
        if (signature == null) {
            return null;
        }
        // Limit -1 keeps empty trailing fields, so a record ending in ';' still counts that empty
        // field in the length checks below.
        String[] array = signature.split(String.valueOf(';'), -1);
        if (array.length < 1)
            return null;

        SavingSignatureX savingSignatureX = new SavingSignatureX();
        savingSignatureX.id = System.currentTimeMillis() + GsonHolder.random.nextInt(1000);
        // 文本
        savingSignatureX.setContent(CommonUtils2.hexDecode(array[0]));
        if (array.length < 2)
            return savingSignatureX;

        // 位置
        String pos = array[1];
        // When splitting on '!' does not give exactly two parts, the split is retried on '-'.
        // Example: "120-340" gives one part on '!', then [120, 340] on '-', so the position
        // becomes (120, 340).
        String[] positionArray = pos.split(String.valueOf('!'), -1);
        if (positionArray == null || positionArray.length != 2)
            positionArray = pos.split(String.valueOf('-'), -1);

        // With fewer than two parts, the initializer's position (0, 0) is kept.
        if (positionArray != null && positionArray.length > 1) {
            savingSignatureX.setPosition(new Point(AppContext.parseInt(positionArray[0]), AppContext.parseInt(positionArray[1])));
        }

        if (array.length < 3)
            return savingSignatureX;
        // 前景
        savingSignatureX.setFgColor(AppContext.parseInt(array[2]));

        if (array.length < 4)
            return savingSignatureX;
        // 背景
        savingSignatureX.setBgColor(AppContext.parseInt(array[3]));

        if (array.length < 5)
            return savingSignatureX;
        // 描边
        savingSignatureX.setStokeColor(AppContext.parseInt(array[4]));

        if (array.length < 6)
            return savingSignatureX;
        // 字体
        int typefaceId = AppContext.parseInt(array[5]);
        String typefacePath = null;
        if (!CommonUtils.isNullOrEmpty(SignatureDefaults.typefaces)) {
            for (PathTypeface pathTypeface : SignatureDefaults.typefaces) {
                if (pathTypeface.id == typefaceId) {
                    typefacePath = pathTypeface.path;
                    break;
                }
            }
        }
        savingSignatureX.setTypeface(typefacePath);

        if (array.length < 7)
            return savingSignatureX;
        // 粗体
        savingSignatureX.setBold(parseBoolean(array[6]));

        // 倾斜
        if (array.length < 8)
            return savingSignatureX;
        // Fields 7 to 9 and 12 are floats that getSignature writes with CryptoUtils.formatDecimal
        // and that are read back here with AppContext.parseFloat.
        savingSignatureX.setSkew(AppContext.parseFloat(array[7]));

        // 透明度
        if (array.length < 9)
            return savingSignatureX;
        savingSignatureX.setAlpha(AppContext.parseFloat(array[8]));

        // 缩放
        if (array.length < 10)
            return savingSignatureX;
        savingSignatureX.setScale(AppContext.parseFloat(array[9]));

        // 绘制背景
        if (array.length < 11)
            return savingSignatureX;
        savingSignatureX.setNeedBg(parseBoolean(array[10]));

        // 文本竖向
        if (array.length < 12)
            return savingSignatureX;
        savingSignatureX.setVertical(parseBoolean(array[11]));

        // 文本阴影
        if (array.length < 13)
            return savingSignatureX;
        savingSignatureX.setShadow(AppContext.parseFloat(array[12]));

        // 背景图
        if (array.length < 14)
            return savingSignatureX;
        // Field 13 is the last one read; any further fields in a record are ignored.
        savingSignatureX.setBgImage(AppContext.parseInt(array[13]));

        return savingSignatureX;
    }

    /**
     * Writes fields in exactly the order parserItem reads them, so adding or moving a field needs
     * the same change there. The position is always written with '!', never '-'.
     */
    private String getSignature() {
        // 位置
        String pos = CryptoUtils.joinWithSeparator('!', position.x, position.y);

        return CryptoUtils.joinWithSeparator(';',
                // 文本
                CommonUtils2.toHexString(pureContent()),
                // 位置
                pos,
                // 前景
                fgColor,
                // 背景
                bgColor,
                // 描边
                stokeColor,
                // 字体
                getTypefaceId(typeface),
                // 粗体
                bold,
                // 倾斜
                CryptoUtils.formatDecimal(skew),
                // 透明度
                CryptoUtils.formatDecimal(alpha),
                // 缩放
                CryptoUtils.formatDecimal(scale),
                // 绘制背景
                needBg,
                // 文本竖向
                vertical,
                // 文本阴影
                CryptoUtils.formatDecimal(shadow),
                // 背景图
                bgImageId);
    }

    /**
     * A null or empty list gives an empty string, which parser turns back into null.
     */
    public static String getSignature(@Nullable List<SavingSignatureX> signatures) {
        if (CommonUtils.isNullOrEmpty(signatures)) {
            return "";
        }
        List<String> signatureItems = new ArrayList<>();
        for (SavingSignatureX signature : signatures) {
            signatureItems.add(signature.getSignature());
        }
        return CryptoUtils.joinWithHash(signatureItems);
    }

    public float getAlpha() {
        return alpha;
    }

    public int getBgColor() {
        return bgColor;
    }

    /**
     * Returns the override for applyIndex, else content; unlike getContent, this can return null.
     */
    public String getBatchContent(int applyIndex) {
        String item = batchContent.get(applyIndex);
        if (item == null)
            item = content;
        return item;
    }

    public boolean getBatchDirection(int applyIndex) {
        Boolean item = batchDirection.get(applyIndex);
        boolean direction = item == null ? vertical : item;
        return direction;
    }

    public int getBgImageId() {
        return bgImageId;
    }

    public int getFgColor() {
        return fgColor;
    }

    /**
     * With no override, this returns the shared position object itself, so changing the returned
     * Point changes the base position.
     */
    public Point getBatchPosition(int applyIndex) {
        Point point = batchPosition.get(applyIndex);
        if (point == null)
            point = position;
        return point;
    }

    public Point getPosition() {
        return position;
    }

    // 缩放
    public float getScale() {
        return scale;
    }

    public float getShadow() {
        return shadow;
    }

    public float getSkew() {
        return skew;
    }

    public int getStokeColor() {
        return stokeColor;
    }

    public String getTypeface() {
        return typeface;
    }

    public String getContent() {
        if (android.text.TextUtils.isEmpty(content))
            return "";
        return content;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isNeedBg() {
        return needBg;
    }

    public boolean isVertical() {
        return vertical;
    }

    /**
     * False whenever the text is empty after pureContent; otherwise true only while the inherited
     * applyIndex is -1.
     */
    public boolean needSave() {
        if (TextUtils.isEmpty(pureContent()))
            return false;
        return applyIndex == -1;
    }

    /**
     * Removes every newline, then trims surrounding whitespace; null or empty gives an empty
     * string.
     */
    public String pureContent() {
        if (android.text.TextUtils.isEmpty(content))
            return "";
        return content.replaceAll("\n", "").trim();
    }

    public void removeBatchContent() {
        batchContent.clear();
    }

    public void removeBatchDirection() {
        batchDirection.clear();
    }

    public void removeBatchPosition() {
        batchPosition.clear();
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setBatchContent(int applyIndex, String content) {
        batchContent.put(applyIndex, content);
    }

    public void setBatchDirection(int applyIndex, boolean vertical) {
        batchDirection.put(applyIndex, vertical);
    }

    /**
     * Stores a copy, so later changes to the caller's Point leave the override untouched.
     */
    public void setBatchPosition(int applyIndex, Point position) {
        Point item = new Point(position);
        batchPosition.put(applyIndex, item);
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgImage(int bgImageId) {
        this.bgImageId = bgImageId;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFgColor(int fgColor) {
        this.fgColor = fgColor;
    }

    public void setNeedBg(boolean needBg) {
        this.needBg = needBg;
    }

    /**
     * Keeps the caller's Point itself, without copying it.
     */
    public void setPosition(Point toPos) {
        this.position = toPos;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setShadow(float shadow) {
        this.shadow = shadow;
    }

    public void setSkew(float skew) {
        this.skew = skew;
    }

    public void setStokeColor(int stokeColor) {
        this.stokeColor = stokeColor;
    }

    public void setTypeface(String typeface) {
        this.typeface = typeface;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    @Override
    public String toString() {
        // The three override maps are not included.
        return "SavingSignatureX{" +
                "content='" + content + '\'' +
                ", vertical=" + vertical +
                ", scale=" + scale +
                ", alpha=" + alpha +
                ", shadow=" + shadow +
                ", needBg=" + needBg +
                ", stokeColor=" + stokeColor +
                ", bold=" + bold +
                ", skew=" + skew +
                ", fgColor=" + fgColor +
                ", bgColor=" + bgColor +
                ", typeface='" + typeface + '\'' +
                ", position=" + position +
                ", id=" + id +
                ", lastTouch=" + lastTouch +
                ", bgImageId=" + bgImageId +
                '}';
    }
}
