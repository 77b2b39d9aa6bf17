/*
 * Whenever g is called with an x21, it reads the device's secure Android ID, the wlan0 hardware
 * address and the stored employee code, which it encrypts, into instance fields. It then posts a
 * notification whose tap opens MainActivity with those three values as extras. showNotification
 * reads those fields, so it relies on g having filled them first. On Android O and later, every
 * existing notification channel is deleted and the single "Default" channel is recreated before
 * each post.
 */
package elink.mjp.water.meterreading.fcm_service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import com.google.firebase.messaging.FirebaseMessagingService;

import elink.mjp.water.meterreading.MainActivity;
import elink.mjp.water.meterreading.R;

import java.net.NetworkInterface;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.crypto.KeyGenerator;

import unnamed.CryptoHelper;
import unnamed.PreferenceHelper;
import unnamed.x21;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

  /**
   * Formats each byte of wlan0's hardware address as two uppercase hex digits followed by a colon,
   * e.g. bytes 0A,FF give "0A:FF:" and then "0A:FF". It returns "" when wlan0 reports no hardware
   * address, and "02:00:00:00:00:00" when no interface is named wlan0 or enumeration throws.
   */
  public static String getMacAddress() {
    try {
      List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
      for (NetworkInterface networkInterface : interfaces) {
        if (!networkInterface.getName().equalsIgnoreCase("wlan0")) {
          continue;
        }
        byte[] mac = networkInterface.getHardwareAddress();
        if (mac == null) {
          return "";
        }
        StringBuilder builder = new StringBuilder();
        for (byte aMac : mac) {
          builder.append(String.format("%02X:", aMac));
        }
        // Strips the trailing colon; the length check keeps a zero-length address from failing on
        // deleteCharAt(-1).
        if (builder.length() > 0) {
          builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
      }
    } catch (Exception localException) {
      return "02:00:00:00:00:00";
    }
    return "02:00:00:00:00:00";
  }

  /**
   * Every notification and the recreated channel use this one id, so the deletion loop below
   * always removes it before it is created again.
   */
  public String channelId = "Default";
  /**
   * Written by g on each message and read by showNotification as intent extras.
   */
  public String imeiNumber = "", macAddress = "", employeeId = "";

  public KeyGenerator keyGenerator;
  public SecureRandom random;
  public byte[] randomBytes = new byte[16];
  /**
   * Only assigned if the key and random setup above does not throw first.
   */
  public CryptoHelper cipher;

  @Override
  public void g(x21 remoteMessage) {
    super.g(remoteMessage);
    try {
      keyGenerator = KeyGenerator.getInstance("AES");
      keyGenerator.init(256);
      keyGenerator.generateKey();
      random = new SecureRandom();
      random.nextBytes(randomBytes);
      cipher = new CryptoHelper();
    } catch (Exception e) {
      e.printStackTrace();
    }

    // The secure Android ID is stored under the IMEI name and later sent as the "IMEINumber"
    // extra.
    imeiNumber = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    macAddress = getMacAddress();

    employeeId = PreferenceHelper.getString(MyFirebaseMessagingService.this, "empcode");
    try {
      employeeId = cipher.encrypt(employeeId);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // The three values from remoteMessage.e() are passed positionally as body, title and type.
    showNotification(remoteMessage.e().a(), remoteMessage.e().c(), remoteMessage.e().b());
  }

  /**
   * messageTitle also becomes the channel's visible name and messageBody its description, so each
   * message relabels the channel.
   */
  public final void showNotification(String messageBody, String messageTitle, String messageType) {

    Intent intent = new Intent(this, MainActivity.class);
    intent.putExtra("IMEINumber", imeiNumber);
    intent.putExtra("MACAddress", macAddress);
    intent.putExtra("employeeID", employeeId);
    intent.putExtra("Tag", "0");
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0/* Request code */, intent, 1);

    Random random = new Random();
    // Gives each notification an ID from 0 to 59999, so separate messages usually stack rather
    // than replace each other; a repeated ID replaces the earlier one.
    int number = random.nextInt(60000);
    Uri notificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    NotificationCompat.Builder notificationBuilder;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      if (notificationManager != null) {
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();

        NotificationChannel mChannel = new NotificationChannel(channelId, messageTitle, NotificationManager.IMPORTANCE_DEFAULT);
        mChannel.setDescription(messageBody);
        mChannel.enableLights(true);
        mChannel.setShowBadge(true);
        mChannel.setSound(notificationSoundUri, audioAttributes);
        mChannel.enableVibration(true);

        // Channels are read before creation, so the loop below also deletes the previous "Default"
        // channel.
        List<NotificationChannel> notificationChannels = notificationManager.getNotificationChannels();

        // Remove all existing channels before creating the new one
        int index = 0;
        while (notificationChannels != null && index < notificationChannels.size()) {
          NotificationChannel channel = notificationChannels.get(index);
          notificationManager.deleteNotificationChannel(channel.getId());
          index = index + 1;
        }

        notificationManager.createNotificationChannel(mChannel);

        notificationBuilder = new NotificationCompat.Builder(this, channelId);
        notificationBuilder.setContentTitle(messageTitle);
        notificationBuilder.setContentText(messageBody);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(notificationSoundUri);
        NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
        textStyle.bigText(messageBody);
        notificationBuilder.setStyle(textStyle);
        notificationBuilder.setContentIntent(pendingIntent);
      } else {
        notificationBuilder = new NotificationCompat.Builder(this, channelId);
        notificationBuilder.setContentTitle(messageTitle);
        notificationBuilder.setContentText(messageBody);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(notificationSoundUri);
        NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
        textStyle.bigText(messageBody);
        notificationBuilder.setStyle(textStyle);
        notificationBuilder.setContentIntent(pendingIntent);
      }
    } else {
      notificationBuilder = new NotificationCompat.Builder(this, channelId);
      notificationBuilder.setContentTitle(messageTitle);
      notificationBuilder.setContentText(messageBody);
      notificationBuilder.setAutoCancel(true);
      notificationBuilder.setSound(notificationSoundUri);
      NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
      textStyle.bigText(messageBody);
      notificationBuilder.setStyle(textStyle);
      notificationBuilder.setContentIntent(pendingIntent);
    }
    // The same drawable serves as both the small status-bar icon and the expanded large icon.
    notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.mjp));
    notificationBuilder.setSmallIcon(R.drawable.mjp);
    notificationBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

    Notification notification = notificationBuilder.build();

    //to set the led property in notification which indicate us as new notification.
    notification.defaults = Notification.DEFAULT_ALL;

    notificationManager.notify(number/* ID of notification */, notification);
  }
}
