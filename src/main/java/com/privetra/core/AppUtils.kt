/*
 * Collects standalone helpers the app calls directly: payment-query and unbind requests sent
 * through NetClient against ApiHolder's base URL, a signing check on the installed package, and a
 * reader that locates an APK Signing Block in a file channel and splits it into id-to-value
 * slices. findSigningBlock returns the whole block, which is the layout parseSigningBlockPairs
 * expects, so the two are used in that order. Other helpers copy streams to files, map content
 * URIs into memory, create files in the cache directory and follow the Collection.toArray
 * contracts. The top-level fields are mutable globals shared by every caller.
 */
@file:JvmName("AppUtils")

package com.privetra.core

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Process
import android.os.StrictMode
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.solver.widgets.Rectangle
import com.privetra.info.InfoSp
import com.privetra.money.account.PayQueryCallback
import com.privetra.money.pay.VipManager
import com.privetra.nettool.Sp
import com.privetra.qinput.QInputApplication
import com.privetra.qinput.R
import com.meituan.android.walle.SignatureNotFoundException
import io.reactivex.exceptions.ProtocolViolationException
import org.greenrobot.eventbus.NoSubscriberEvent
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Random

/**
 * Passes "NP", the current time, the wrapped installInfo and a persisted sequence number to lll;
 * the counter is bumped inside a lock on SequenceLock's class so concurrent calls here don't
 * interleave the increment. Any exception switches to an "EX" record with time 0, an empty info
 * string and sequence 0, and null comes back only when that fallback also throws.
 */
fun createPayLog(): com.alipay.sdk.m.j.a? {
    return try {
        val curTime = System.currentTimeMillis()
        val installInfo = com.alipay.sdk.m.j.c(InfoSp.getDefaultInstance().installInfo)
        val context = InfoSp.getDefaultInstance().context as Context
        val counter = synchronized(SequenceLock::class.java) {
            CommonUtils.incrementStoredCounter(context, "alipay_cashier_ap_seq_v")
        }

        // The counter is narrowed to Short, so values above 32767 wrap; 32768 becomes -32768.
        com.alipay.sdk.m.j.a.lll("NP", curTime, installInfo, counter.toInt().toShort(), ApkUpdater())
    } catch (e: Exception) {
        try {
            com.alipay.sdk.m.j.a.lll("EX", 0, com.alipay.sdk.m.j.c(""), 0.toShort(), ApkUpdater())
        } catch (ex: Exception) {
            null
        }
    }

}

/**
 * Replaces targetFile's contents with the raw resource and returns writeStreamToFile's result; the
 * input is closed here because writeStreamToFile closes only its output.
 */
fun copyRawResource(targetFile: File, resources: Resources, resourceId: Int): Boolean {
    var inputStream: InputStream? = null
    try {
        inputStream = resources.openRawResource(resourceId)
        return writeStreamToFile(targetFile, inputStream)
    } finally {
        closeQuietly(inputStream)
    }
}
fun getAppContext(): Context = AppContext.context

/**
 * isAliPay picks the pay/ali/query/ path with request code 2713, otherwise pay/wx/query/ with 701;
 * both append orderId and pass it as the tag. The caller's Runnable reaches PayQueryCallback only
 * inside CallbackTask, and the response arrives through callbackWithLoading.
 */
fun startPayQuery(activityContext: Activity, isAliPay: Boolean, orderId: String, callback: Runnable) {
    val callbackTask = CallbackTask(orderId, activityContext, callback, 0)
    val logger = LoggerHolder.instance
    // The order id is logged with a local timestamp in yyyyMMddHHmmss form before the request is
    // sent; Locale.US keeps the digits ASCII.
    val logMsg = ",pqr0:$orderId, " + SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date(System.currentTimeMillis()))
    logger.writeLine(logMsg)
    val payQueryCallback = PayQueryCallback(activityContext, callbackTask, orderId)
    if (isAliPay) {
        val api = ApiHolder.api
        val apiPath = api.getApiBaseUrl() + "pay/ali/query/" + orderId
        NetClient.request(activityContext, apiPath, 2713, orderId, Rectangle.callbackWithLoading(activityContext, false, payQueryCallback))
    } else {
        val api = ApiHolder.api
        val apiPath = api.getApiBaseUrl() + "pay/wx/query/" + orderId
        NetClient.request(activityContext, apiPath, 701, orderId, Rectangle.callbackWithLoading(activityContext, false, payQueryCallback))
    }
}

/**
 * Also shows the network_error toast when offline, so callers need not report that case
 * themselves.
 */
fun checkNetwork(context: Context): Boolean {
    val isNetworkConnected = CommonUtils3.isNetworkConnected(context)
    if (!isNetworkConnected) {
        AppUtil.showErrorToast(context.getString(R.string.network_error))
    }
    return isNetworkConnected
}

/**
 * Sends user/unbind/<userId> with request code 99 and no tag from the application context; sp,
 * which may be null, is handed to callbackWithLoading.
 */
fun unbindUser(userId: String, sp: Sp?) {
    val api = ApiHolder.api
    val context = AppContext.context
    val path = api.getApiBaseUrl() + "user/unbind/" + userId
    NetClient.request(context, path, 99, null, Rectangle.callbackWithLoading(context, false, sp))
}

/**
 * On the branch that l(null) selects, tries two system properties and then a reflective
 * getCloudUUID call; if l then reports true for the value found, a random 16-byte value is built
 * instead.
 */
fun getDeviceUuid(): String? {
    var cloudUuid: String? = null
    if (com.alipay.sdk.m.p0.f.l(null)) {
        cloudUuid = CurrentAppHelper.getSystemProperty("ro.aliyun.clouduuid")
        if (TextUtils.isEmpty(cloudUuid)) {
            cloudUuid = CurrentAppHelper.getSystemProperty("ro.sys.aliyun.clouduuid")
        }
        if (TextUtils.isEmpty(cloudUuid)) {
            cloudUuid = ""
            try {
                val clazz = Class.forName("com.yunos.baseservice.clouduuid.CloudUUID")
                val method = clazz.getMethod("getCloudUUID")
                // A null return from getCloudUUID is kept as null.
                cloudUuid = method.invoke(null) as String?
            } catch (ignored: Exception) {
            }
        }
    }
    if (com.alipay.sdk.m.p0.f.l(cloudUuid)) {
        // No cloud UUID available: build one from time and random values
        val ts = (System.currentTimeMillis() / 1000).toInt()
        val seq = System.nanoTime().toInt()
        val v1 = Random().nextInt()
        val v2 = Random().nextInt()
        // Byte layout: 0-3 seconds since the epoch, 4-7 the low 32 bits of nanoTime, 8-15 two
        // random ints; only the first four bytes of each intToBytes result are copied.
        val b1 = CommonUtils.intToBytes(ts)
        val b2 = CommonUtils.intToBytes(seq)
        val b3 = CommonUtils.intToBytes(v1)
        val b4 = CommonUtils.intToBytes(v2)
        val result = ByteArray(16)
        System.arraycopy(b1, 0, result, 0, 4)
        System.arraycopy(b2, 0, result, 4, 4)
        System.arraycopy(b3, 0, result, 8, 4)
        System.arraycopy(b4, 0, result, 12, 4)
        cloudUuid = CommonUtils3.base64EncodeToString(result)
    }
    return cloudUuid
}

/**
 * Compares the hashCode of the first signing certificate with two accepted values and otherwise
 * throws RuntimeException carrying the hash; further signers are ignored. API 28 and later read
 * signingInfo, earlier releases the signatures array, and a null there fails with
 * NullPointerException from !!.
 */
@Throws(android.content.pm.PackageManager.NameNotFoundException::class)
fun verifySignature(application: QInputApplication) {
    val signatureHash: Int
    if (Build.VERSION.SDK_INT >= 28) {
        val packageInfo =
            application.packageManager.getPackageInfo(application.packageName, android.content.pm.PackageManager.GET_SIGNING_CERTIFICATES)
        signatureHash = packageInfo.signingInfo!!.apkContentsSigners[0].hashCode()
    } else {
        val packageInfo =
            application.packageManager.getPackageInfo(application.packageName, android.content.pm.PackageManager.GET_SIGNATURES)
        signatureHash = packageInfo.signatures!![0].hashCode()
    }
    // Only the known signing certificates are accepted
    val isValid = signatureHash == -622584747 || signatureHash == 1440719565
    if (!isValid) {
        throw RuntimeException("S:$signatureHash")
    }
}

fun getEncodedConfig(): String {
    return StringCodec.decode("GNhIgxrBRLhsxo6t56TmOAFYOovKtImFSDCBLJ8CKuo=")
}

/**
 * Locates the ZIP End of Central Directory record, follows it to the central directory and returns
 * the signing block that precedes it, with the block's file offset. Every read moves the channel's
 * position, which is not restored.
 */
@Throws(SignatureNotFoundException::class, IOException::class)
fun findSigningBlock(apkFileChannel: FileChannel): android.util.Pair<ByteBuffer, Long> {
    val fileSize = apkFileChannel.size()
    if (fileSize < 22) {
        throw IOException("APK too small for ZIP End of Central Directory (EOCD) record")
    }
    val fileSizeMinus22 = fileSize - 22
    // The EOCD is 22 bytes plus a comment of at most 0xFFFF bytes, so it starts within 65535 bytes
    // before fileSize - 22.
    val maxBackward = Math.min(fileSizeMinus22, 0xFFFFL)
    // Scan backwards for the EOCD record whose comment length matches the scanned distance
    for (i in 0..maxBackward) {
        val eocdCandidate = fileSizeMinus22 - i
        val signatureBuf = ByteBuffer.allocate(4)
        apkFileChannel.position(eocdCandidate)
        apkFileChannel.read(signatureBuf)
        signatureBuf.order(ByteOrder.LITTLE_ENDIAN)
        if (signatureBuf.getInt(0) == 0x06054b50) {
            val commentLenBuf = ByteBuffer.allocate(2)
            apkFileChannel.position(eocdCandidate + 20)
            apkFileChannel.read(commentLenBuf)
            commentLenBuf.order(ByteOrder.LITTLE_ENDIAN)
            val commentLen = commentLenBuf.getShort(0).toInt() and 0xFFFF
            // A signature match counts only if its comment length equals the distance scanned, so
            // the record ends exactly at end of file; with no comment, i is 0 and the record
            // starts at fileSize - 22.
            if (commentLen.toLong() == i) {
                val eocdOffsetBuf = ByteBuffer.allocate(4)
                eocdOffsetBuf.order(ByteOrder.LITTLE_ENDIAN)
                // fileSize - commentLen - 6 is EOCD offset 16, the central directory start; for a
                // 1000-byte file with no comment the read is at 994 = 978 + 16, and eocdOffset
                // holds that start.
                apkFileChannel.position(apkFileChannel.size() - commentLen - 6)
                apkFileChannel.read(eocdOffsetBuf)
                val eocdOffset = eocdOffsetBuf.getInt(0).toLong()
                if (eocdOffset < 32) {
                    throw SignatureNotFoundException(
                        "APK too small for APK Signing Block. ZIP Central Directory offset: $eocdOffset"
                    )
                }
                
                // The 24 bytes before the central directory are the block's trailing 8-byte size
                // followed by the two 8-byte constants checked below.
                apkFileChannel.position(eocdOffset - 24)
                val magicBuf = ByteBuffer.allocate(24)
                apkFileChannel.read(magicBuf)
                magicBuf.order(ByteOrder.LITTLE_ENDIAN)
                if (magicBuf.getLong(8) != 2334950737559900225L ||
                    magicBuf.getLong(16) != 3617552046287187010L) {
                    throw SignatureNotFoundException("No APK Signing Block before ZIP Central Directory")
                }
                
                val blockSize = magicBuf.getLong(0)
                // The size excludes the leading 8-byte size field, must cover at least the 24-byte
                // trailer, and the upper bound keeps 8 + blockSize within Int for the allocation.
                if (blockSize < magicBuf.capacity() || blockSize > 2147483639L) {
                    throw SignatureNotFoundException(
                        "APK Signing Block size out of range: $blockSize"
                    )
                }
                
                val totalSize = (8 + blockSize).toInt()
                // Example: blockSize 4096 gives totalSize 4104, so a central directory at 10000
                // puts the block at 5896.
                val blockStart = eocdOffset - totalSize
                if (blockStart < 0) {
                    throw SignatureNotFoundException(
                        "APK Signing Block offset out of range: $blockStart"
                    )
                }
                
                apkFileChannel.position(blockStart)
                val blockBuffer = ByteBuffer.allocate(totalSize)
                apkFileChannel.read(blockBuffer)
                blockBuffer.order(ByteOrder.LITTLE_ENDIAN)
                val sizePrefix = blockBuffer.getLong(0)
                // A leading size that differs from the trailing one means the bytes at blockStart
                // are not this block's start.
                if (sizePrefix != blockSize) {
                    throw SignatureNotFoundException(
                        "APK Signing Block sizes in header and footer do not match: $sizePrefix vs $blockSize"
                    )
                }
                
                return android.util.Pair(blockBuffer, blockStart)
            }
        }
    }
    throw IOException("ZIP End of Central Directory (EOCD) record not found")
}

/**
 * Splits a buffer laid out as findSigningBlock returns it (8-byte leading size, entries, 24-byte
 * trailer) into a map from entry id to value. Each entry is an 8-byte length, a 4-byte id and
 * length - 4 value bytes; values are slices sharing the input's content. A repeated id replaces
 * the earlier value but keeps its original place in iteration order.
 */
@Throws(SignatureNotFoundException::class)
fun parseSigningBlockPairs(inputBuffer: ByteBuffer): LinkedHashMap<Int, ByteBuffer> {
    if (inputBuffer.order() != ByteOrder.LITTLE_ENDIAN) {
        throw IllegalArgumentException("ByteBuffer byte order must be little endian")
    } else {
        // Entries lie between byte 8 and capacity - 24, so a buffer shorter than 32 bytes is
        // rejected.
        val sigPairsEnd = inputBuffer.capacity() - 24
        val sigPairsStart = 8

        // Check bounds
        if (sigPairsEnd < sigPairsStart) {
            throw IllegalArgumentException("end < start: $sigPairsEnd < $sigPairsStart")
        }
        if (sigPairsEnd > inputBuffer.capacity()) {
            throw IllegalArgumentException("end > capacity: $sigPairsEnd > ${inputBuffer.capacity()}")
        }

        // Position and limit are restored in finally so the caller's buffer keeps its state even
        // if slicing fails.
        val originalPos = inputBuffer.position()
        val originalLimit = inputBuffer.limit()

        val sigPairs = try {
            inputBuffer.position(0)
            inputBuffer.limit(sigPairsEnd)
            inputBuffer.position(sigPairsStart)

            val slice = inputBuffer.slice()
            slice.order(inputBuffer.order())
            slice
        } finally {
            inputBuffer.position(0)
            inputBuffer.limit(originalLimit)
            inputBuffer.position(originalPos)
        }

        val resultMap = LinkedHashMap<Int, ByteBuffer>()
        var currentPairIndex = 0

        while (sigPairs.hasRemaining()) {
            currentPairIndex++

            // Check remaining size
            if (sigPairs.remaining() < 8) {
                throw SignatureNotFoundException("Insufficient data to read size of APK Signing Block entry #$currentPairIndex")
            }

            val pairSizeBytes = sigPairs.long
            // The length must at least cover the 4-byte id, and values above Int.MAX_VALUE are
            // rejected before the toInt narrowing.
            if (pairSizeBytes < 4L || pairSizeBytes > 2147483647L) {
                throw SignatureNotFoundException("APK Signing Block entry #$currentPairIndex size out of range: $pairSizeBytes")
            }

            val pairSize = pairSizeBytes.toInt()
            // Example: length 12 means a 4-byte id and 8 value bytes, and the next entry starts 20
            // bytes after this entry's length field.
            val nextEntryPos = sigPairs.position() + pairSize

            if (pairSize > sigPairs.remaining()) {
                throw SignatureNotFoundException(
                    "APK Signing Block entry #$currentPairIndex size out of range: $pairSize, available: ${sigPairs.remaining()}"
                )
            }

            val id = sigPairs.int // block ID
            val value = run {
                var size = pairSize - 4
                if (size < 0) throw IllegalArgumentException("size: $size")
                val oldLimit = sigPairs.limit()
                val startPos = sigPairs.position()
                val endPos = startPos + size

                if (endPos < startPos || endPos > oldLimit) {
                    throw BufferUnderflowException()
                }

                // The limit is narrowed only long enough to slice the value, then restored so
                // later entries stay readable.
                sigPairs.limit(endPos)
                try {
                    val slice = sigPairs.slice()
                    slice.order(sigPairs.order())
                    sigPairs.position(endPos)
                    slice
                } finally {
                    sigPairs.limit(oldLimit)
                }
            }

            resultMap[id] = value
            sigPairs.position(nextEntryPos)
        }

        return resultMap
    }
}


/**
 * Maps the whole content behind uri read-only; the mapping stays usable after use closes the
 * descriptor and stream. Null comes back when openFileDescriptor yields null or any IOException,
 * including FileNotFoundException, is thrown; other exceptions propagate.
 */
fun mapUriToBuffer(context: Context, uri: Uri): MappedByteBuffer? {
    return try {
        // Open the content as a read-only descriptor
        context.contentResolver.openFileDescriptor(uri, "r", null)?.use { pfd ->

            FileInputStream(pfd.fileDescriptor).use { fis ->

                // Map the whole file read-only
                val channel = fis.channel
                channel
                    .map(FileChannel.MapMode.READ_ONLY, 0, channel.size())


            }
        }
    } catch (e: IOException) {
        null
    }
}

/**
 * Tries names .font<pid>-<tid>-0 through -99 in the cache directory and returns the first file
 * createNewFile creates; existing names are skipped, not reused. Null when the cache directory is
 * null or all 100 attempts fail.
 */
fun createTempFontFile(context: Context): File? {
    val cacheDir = context.cacheDir
    if (cacheDir != null) {
        var i = 0
        val prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-"
        
        do {
            val tempFile = File(cacheDir, prefix + i)
            try {
                if (tempFile.createNewFile()) {
                    return tempFile
                }
            } catch (ioe: IOException) {
                // Ignore
            }
            i++
        } while (i < 100)
    }

    return null
}

/**
 * Null is ignored and an IOException from close is dropped; other exceptions still propagate.
 */
fun closeQuietly(closeable: Closeable?) {
    if (closeable != null) {
        try {
            closeable.close()
        } catch (ioe: IOException) {
            // ignore
        }
    }
}

/**
 * Overwrites targetFile with the rest of inputStream in 1024-byte chunks, returning true at end of
 * stream and false on IOException. Disk writes are allowed for this thread under StrictMode while
 * copying, the previous policy is restored in finally, and the input stream is left open for the
 * caller.
 */
fun writeStreamToFile(targetFile: File, inputStream: InputStream, ): Boolean {
    val old = StrictMode.allowThreadDiskWrites()
    var out: FileOutputStream? = null
    try {
        out = FileOutputStream(targetFile, false)
        val buffer = ByteArray(1024)
        while (true) {
            val len = inputStream.read(buffer)
            if (len != -1) {
                out.write(buffer, 0, len)
            } else {
                return true
            }
        }
    } catch (e: IOException) {
        e.message
        return false
    } finally {
        closeQuietly(out)
        StrictMode.setThreadPolicy(old)
    }
}

fun getColorWithAlpha(color: ColorStateList?, stateSet: IntArray): Int {
    // A null list yields 0, so the result is fully transparent black.
    val baseColor = color?.getColorForState(stateSet, color.defaultColor) ?: 0
    // Alpha is doubled and capped: 0x40 becomes 0x80, and 144 becomes 255 rather than 288.
    val alpha = Math.min(Color.alpha(baseColor) * 2, 255)

    require(alpha in 0..255) { "alpha must be between 0 and 255." }

    // Keeps the RGB bits and replaces the top byte; 0x4012AB34 becomes 0x8012AB34.
    return alpha shl 24 or (baseColor and 0x00ffffff)
}

/**
 * Shows a toast with the login_required string from the application context.
 */
fun showLoginSucceeded() {
    val context = getAppContext()
    AppUtil.showDefaultToast(context, context.getString(R.string.login_required))
}

/**
 * Clears VIP state first, then shows notification_str and records a login_action event with value
 * Out.
 */
fun logout() {
    val context = getAppContext()
    VipManager.clearVip()
    AppUtil.showDefaultToast(context, context.getString(R.string.notification_str))
    TrackingUploader.track(context, "login_action", "Out")
}

/**
 * Hands a ProtocolViolationException naming the class to CryptoUtils.reportError instead of
 * throwing it.
 */
fun reportRepeatedSubscription(componentClass: Class<*>) {
    val componentName = componentClass.name
    CryptoUtils.reportError(
        ProtocolViolationException(
            "It is not allowed to subscribe with a(n) $componentName multiple times. " +
            "Please create a fresh instance of $componentName and subscribe that to the target source instead."
        )
    )
}

/**
 * API 26 and later use the platform tooltip; earlier releases go through TooltipHandler, first
 * dropping a tooltip currently shown for this view.
 */
fun setTooltip(view: View, tooltipText: CharSequence?) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        view.tooltipText = tooltipText
    } else {
        if (TooltipHandler.current != null && TooltipHandler.current!!.anchorView === view) {
            TooltipHandler.clearCurrent(null)
        }
        // Empty or null text hides a pending tooltip for this view and removes the long-click and
        // hover listeners.
        if (TextUtils.isEmpty(tooltipText)) {
            if (TooltipHandler.pending != null && TooltipHandler.pending!!.anchorView === view) {
                TooltipHandler.pending!!.hide()
            }
            view.setOnLongClickListener(null)
            view.isLongClickable = false
            view.setOnHoverListener(null)
        } else {
            // The new handler is not stored here.
            TooltipHandler(view, tooltipText)
        }
    }
}

/**
 * Follows Collection.toArray(): the array is sized from collection.size but filled by iteration,
 * so a collection that changes meanwhile still yields exactly the elements seen.
 */
fun collectionToArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        return EMPTY_ARRAY
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        return EMPTY_ARRAY
    }
    var result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        result[i] = iterator.next()
        i++
        if (i >= result.size) {
            if (!iterator.hasNext()) {
                return result
            }
            // Grow by half; fail when the maximum array size is reached
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                newSize = 2147483645
                if (i >= 2147483645) {
                    throw OutOfMemoryError()
                }
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // Fewer elements than size, e.g. size 4 with two yielded, trims the result to 2.
            return result.copyOf(i)
        }
    }
}

/**
 * Follows Collection.toArray(T[]): the given array is filled if large enough, otherwise a new
 * array of its component type is created. When the given array has spare room, the slot after the
 * last element is set to null, as is slot 0 for an empty collection.
 */
fun collectionToTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }

    // Use provided array if it fits, otherwise create a new array of the same type
    var result = if (size <= array.size) {
        array
    } else {
        (java.lang.reflect.Array.newInstance(array.javaClass.componentType!!, size) as Array<Any?>)
    }

    var i = 0
    while (true) {
        result[i] = iterator.next()
        i++
        if (i >= result.size) {
            if (!iterator.hasNext()) {
                return result
            }
            var newCapacity = (i * 3 + 1) ushr 1
            if (newCapacity <= i) {
                newCapacity = 2147483645
                if (i >= 2147483645) {
                    throw OutOfMemoryError()
                }
            }
            // copyOf keeps the runtime component type, so growth preserves the element type.
            result = result.copyOf(newCapacity)
        } else if (!iterator.hasNext()) {
            if (result === array) {
                result[i] = null
                return result
            } else {
                // A newly created array is trimmed to the count actually read.
                return result.copyOf(i)
            }
        }
    }
}

/**
 * Returns a HashMap capacity holding expectedSize entries under the 0.75 load factor: 12 gives 12
 * / 0.75 + 1 = 17, sizes 0 to 2 get one extra slot, 2^30 and above get Int.MAX_VALUE, and negative
 * values come back unchanged.
 */
fun mapCapacity(expectedSize: Int): Int {
    var capacity = expectedSize
    if (capacity >= 0) {
        if (capacity < 3) {
            capacity++
        } else if (capacity < 1073741824) {
            capacity = (capacity / 0.75f + 1.0f).toInt()
        } else {
            capacity = Int.MAX_VALUE
        }
    }
    return capacity
}

/**
 * Mutable globals with no synchronization; any thread may read or replace them.
 */
@JvmField
var sessionHolder: ConfigSource? = null
@JvmField
var host: HostProvider? = null
@JvmField
var deviceId: String? = null
@JvmField
var eventBus: NoSubscriberEvent? = null
@JvmField
var debugEnabled: Boolean = false

/**
 * Shared zero-length result of collectionToArray for empty input.
 */
@JvmField
val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)
@JvmField
val STATE_PRESSED_ARRAY = intArrayOf(android.R.attr.state_pressed)
@JvmField
val STATE_PRESSED_SELECTED_ARRAY = intArrayOf(android.R.attr.state_selected, android.R.attr.state_pressed)
@JvmField
val STATE_SELECTED_ARRAY = intArrayOf(android.R.attr.state_selected)
@JvmField
var rsaPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB"
