/*
 * Builds, shows and tracks push notifications, and fetches the FCM token. init stores a
 * NotificationBuilder, and sendNotification uses its activity class and small icon: it packs a
 * NotificationBean into extras on an Intent for that class, wraps the Intent in a PendingIntent,
 * picks the title and text from bean.type and posts the notification, sometimes only after an
 * image loads. When the user taps it, the launched activity hands its Intent to checkNotification.
 * That method reads the bean back (JSON first, separate extras as a fallback), reports the click
 * and, for a nonzero order id, fetches the order and opens WithDrawInfoActivity. getFirebaseToken
 * runs a callback once the token is cached, fetched, failed or timed out.
 */
package com.hjq.notification

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleOwner
import image.ImageLoader
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.hjq.bean.NotificationBean
import com.hjq.http.EasyConfig
import com.hjq.http.R
import com.hjq.http.mainfun.MainFun
import com.hjq.ui.activity.WithDrawInfoActivity
import com.hjq.util.ThreadPoolUtil
import com.hjq.util.TransferUtil
import keys.KeyBuilder
import Strings.Decoder

object NotificationManager {

    @JvmField
    val ACTION = KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))

    /**
     * Set only by init; reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var intentClz: Class<*>
    /**
     * Stays null until init, and sendNotification does nothing while it is null.
     */
    var builder: NotificationBuilder? = null

    /**
     * Holds the activity a tapped notification opens and the small icon resource, which defaults
     * to R.drawable.t.
     */
    class NotificationBuilder(
        val intentClz: Class<*>,
        @field:DrawableRes @param:DrawableRes val icon: Int = R.drawable.t,
    )

    /**
     * Sets both shared fields from one builder; calling it again makes later notifications use the
     * new class and icon.
     */
    fun init(builder: NotificationBuilder) {
        this.builder = builder
        intentClz = builder.intentClz
    }

    fun getFirebaseToken(onDone: () -> Unit = {}) {
        // This local flag lets only the first of four paths call onDone: a cached token, the 3000
        // ms timeout, task completion or task failure.
        var done = false
        // token存在则直接回调
        val token = MainFun.getInstance().fcmToken
        // With a cached token the callback runs at once, but the fetch below still runs, so the
        // stored token is refreshed later.
        if (token.isNotEmpty()) {
            onDone()
            done = true
        }
        // 3.s超时直接回调
        ThreadPoolUtil.getMainHandler().postDelayed({
            if (!done) {
                onDone()
                done = true
            }
        }, 3000)
        // fcm获取token成功就存储, 失败就跳过
        FirebaseMessaging.getInstance()
            .token
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    // A failed task still ends the wait and leaves the stored token unchanged.
                    if (!done) {
                        onDone()
                        done = true
                    }
                    return@addOnCompleteListener
                }
                val newToken = task.result
                // Stored even when the timeout already fired, so later reads of fcmToken see the
                // new value without onDone running twice.
                MainFun.getInstance().fcmToken = newToken
                if (!done) {
                    onDone()
                    done = true
                }
            }.addOnFailureListener {
                // A failed task also fires the complete listener above, and the done flag keeps
                // the two from both calling onDone.
                if (!done) {
                    onDone()
                    done = true
                }
            }
    }

    /**
     * Returns silently on a null intent, a missing marker extra or a marker that does not match,
     * so ordinary launches of the activity are ignored.
     */
    fun checkNotification(owner: LifecycleOwner, activity: Activity, intent: Intent?) {
        if (intent == null) {
            return
        }
        val action = intent.getStringExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))
            ?: return
        // Compares against the same marker value that sendNotification writes into every
        // notification Intent.
        if (action != KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))) {
            return
        }
        try {
            KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))
            val notificationName = intent.getStringExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))
            val notificationStr = intent.getStringExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))
            // Gson returns null for a null or empty string, and the throw turns that into the same
            // fallback path that malformed JSON takes.
            val bean = Gson().fromJson<NotificationBean>(
                notificationStr,
                NotificationBean::class.java,
            )
                ?: throw RuntimeException(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))
            // Reports a click, passing orderState as the subType that reportNotification checks
            // for type 0.
            reportNotification(bean.type, bean.orderState, true)

            // An orderId of 0 means there is no order to open.
            if (bean.orderId != 0L) {
                checkIntentJump(owner, activity, bean.orderId)
            }
        } catch (e: Exception) {
            // The fallback reads the single extras that sendNotification writes next to the JSON;
            // any missing extra defaults to 0, so a missing order id skips the jump.
            val type = intent.getIntExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), 0)
            val subType = intent.getIntExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), 0)
            val orderId = intent.getLongExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), 0)
            KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))
            val extraData = intent.getLongExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), 0)
            reportNotification(type, subType, true)

            if (orderId != 0L) {
                checkIntentJump(owner, activity, orderId)
            }
        }
    }

    /**
     * Asks MainFun for the order details, tied to owner, and opens WithDrawInfoActivity with the
     * result inside the callback.
     */
    private fun checkIntentJump(owner: LifecycleOwner, activity: Activity, id: Long) {
            MainFun.getInstance().getOrderDetails(owner, id) {
                KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))
                it.toString()
                WithDrawInfoActivity.start(activity, it)
        }
    }

    @JvmOverloads
    fun reportNotification(type: Int, subType: Int = 0, isClick: Boolean = false) {
        KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))
        // Each branch reports one event name through the exception listener, the click name when
        // isClick is true and the shown name otherwise, with null as the second argument; a type
        // outside 0–9 reports nothing.
        when (type) {
            0 -> {
                // Type 0 is the only type split further: subType 3 reports its own pair of names.
                if (subType == 3) {
                    EasyConfig.getInstance()
                        .exceptionListener.report(
                            if (isClick)
                                KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))
                            else
                                KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")),
                            null
                        )
                } else {
                    EasyConfig.getInstance()
                        .exceptionListener.report(
                            if (isClick)
                                KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))
                            else
                                KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")),
                            null
                        )
                }
            }

            1 -> {
                EasyConfig.getInstance()
                    .exceptionListener.report(
                        if (isClick)
                            KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))
                        else
                            KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")),
                        null
                    )
            }

            3 -> {
                EasyConfig.getInstance()
                    .exceptionListener.report(
                        if (isClick)
                            KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))
                        else
                            KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")),
                        null
                    )
            }

            2 -> {
                EasyConfig.getInstance()
                    .exceptionListener.report(
                        if (isClick)
                            KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))
                        else
                            KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")),
                        null
                    )
            }

            4 -> {
                EasyConfig.getInstance()
                    .exceptionListener.report(
                        if (isClick)
                            KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))
                        else
                            KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")),
                        null
                    )
            }

            5 -> {
                EasyConfig.getInstance()
                    .exceptionListener.report(
                        if (isClick)
                            KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))
                        else
                            KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")),
                        null
                    )
            }

            6 -> {
                EasyConfig.getInstance()
                    .exceptionListener.report(
                        if (isClick)
                            KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))
                        else
                            KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")),
                        null
                    )
            }

            7 -> {
                EasyConfig.getInstance()
                    .exceptionListener.report(
                        if (isClick)
                            KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))
                        else
                            KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")),
                        null
                    )
            }

            8 -> {
                EasyConfig.getInstance()
                    .exceptionListener.report(
                        if (isClick)
                            KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))
                        else
                            KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")),
                        null
                    )
            }

            9 -> {
                EasyConfig.getInstance()
                    .exceptionListener.report(
                        if (isClick)
                            KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))
                        else
                            KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")),
                        null
                    )
            }
        }
    }

    /**
     * Returns without posting while init has not run; an empty notificationId throws because it
     * also serves as the channel id.
     */
    fun sendNotification(context: Context, bean: NotificationBean) {
        if (builder == null) {
            return
        }

        val id = bean.notificationId
        if (id.isEmpty()) {
            throw RuntimeException(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))
        }
        val action = context.packageName + ACTION

        val intent = Intent(context, intentClz)
        intent.action = action
        // Intents that differ only in extras count as equal for PendingIntent, so a time-based
        // data URI keeps each notification from reusing an earlier PendingIntent and its old
        // extras.
        intent.data = Uri.parse(System.currentTimeMillis().toString())
        // The marker pair that checkNotification requires before it reads anything else.
        intent.putExtra(
            KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")),
            KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))
        )
        // These single extras are the fallback that checkNotification reads if the JSON below
        // cannot be parsed.
        intent.putExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), bean.type)
        intent.putExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), bean.orderId)
        intent.putExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), bean.orderState)
        intent.putExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), bean.toJson())
        // Request code 0 is shared by every notification, so the unique data above is what
        // separates them; FLAG_IMMUTABLE fixes the extras once created.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        val notificationManager =
            context.getSystemService(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))) as android.app.NotificationManager
        // Channels exist only from API 26; creating one whose id already exists does not reset its
        // importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    id,
                    KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")),
                    android.app.NotificationManager.IMPORTANCE_HIGH,
                )
            )
        }
        // The shown event is reported here, before posting, even when posting waits for an image.
        reportNotification(bean.type, bean.orderState, false)

        val builder = NotificationCompat.Builder(context, id)
        when (bean.type) {
            0 -> {
                // With orderState 3 the text becomes the currency unit, bean.cash, a space and
                // R.string.x0; any other state uses fixed strings.
                if (bean.orderState == 3) {
                    builder.setContentTitle(context.getString(R.string.y0))
                    builder.setContentText(
                        TransferUtil.getMonetaryUnit() + bean.cash + " " + getStr(
                            context,
                            R.string.x0
                        )
                    )
                } else {
                    builder.setContentTitle(getStr(context, R.string.D))
                    builder.setContentText(getStr(context, R.string.C))
                }
            }
            // Types 1–3 and any unknown type show the bean's own title and content.
            1, 2, 3 -> {
                builder.setContentTitle(bean.title)
                builder.setContentText(bean.content)
            }
            // Type 4 puts the withdrawal amount in the title, while type 5 puts it in the text.
            4 -> {
                builder.setContentTitle(
                    TransferUtil.getMonetaryUnit() + bean.withdrawCash + " " +
                        context.getString(R.string.k)
                )
                builder.setContentText(getStr(context, R.string.j))
            }
            5 -> {
                builder.setContentTitle(context.getString(R.string.s))
                builder.setContentText(
                    TransferUtil.getMonetaryUnit() + bean.withdrawCash + " " + getStr(context, R.string.r),
                )
            }
            else -> {
                builder.setContentTitle(bean.title)
                builder.setContentText(bean.content)
            }
        }

        // Math.random() is in [0, 1), so the id is 0–99; for example 0.4271 gives 42.
        val notificationId = (Math.random() * 100).toInt()
        // The !! holds because of the null check at the top; auto-cancel removes the notification
        // once it is tapped.
        builder.setDefaults(Notification.DEFAULT_ALL)
            .setAutoCancel(true)
            .setSmallIcon(this.builder!!.icon)
            .setContentIntent(pendingIntent)
        // With an image URI, posting waits for the loader callback; a null bitmap still posts the
        // notification, only without a picture.
        if (bean.imageUri.isNotEmpty()) {
            ImageLoader.load(bean.imageUri) { bitmap ->
                bitmap?.let {
                    builder.setLargeIcon(it)
                    builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(it))
                }
                // PRIORITY_MAX affects devices before API 26; on later ones the channel's high
                // importance decides.
                builder.setPriority(NotificationCompat.PRIORITY_MAX)
                notificationManager.notify(notificationId, builder.build())
            }
        } else {
            builder.setPriority(NotificationCompat.PRIORITY_MAX)
            notificationManager.notify(notificationId, builder.build())
        }
    }

    /**
     * Thin wrapper over Context.getString.
     */
    private fun getStr(context: Context, res: Int): String {
        return context.getString(res)
    }
}
