/*
 * An Android service that runs JCoreInterface.init(this, false) when it is created and on every
 * start command, and does its real work only when that call returns true. After a successful
 * onCreate it builds the binder, registers itself with the cn.jiguang.c.b.e singleton and runs
 * several setup calls. onStartCommand passes an intent's action and extras to the i.a() singleton.
 * onDestroy calls c() on the same e singleton, and cn.jiguang.c.b.b.a(this) runs on bind, create
 * and start alike.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.c.a_2;
import cn.jiguang.c.b.g;
import cn.jiguang.c.d.i;
import cn.jiguang.c.d.k;

public class PushService extends Service {
	   /**
	    * Holds thirteen entries filled once when the class loads; every index is used, and index 0
	    * is the first argument of each cn.jiguang.d.d call here.
	    */
	   private static  final String[] strings;

	   static {
	      String[] decoded = new String[13];
	      for (int index = 0; index < decoded.length; index++) {
	         decoded[index] = decode("");
	      }
	      strings = decoded;
	   }

	   // XOR-decodes an obfuscated string; the first character is always processed
	   private static String decode(String encoded) {
	      char[] chars = encoded.toCharArray();
	      int position = 0;
	      do {
	         int key;
	         // position % 5 picks one of five keys, so the key sequence repeats every five
	         // characters.
	         switch (position % 5) {
	            case 0:
	               key = 37;
	               break;
	            case 1:
	               key = 121;
	               break;
	            case 2:
	               key = 82;
	               break;
	            case 3:
	               key = 23;
	               break;
	            default:
	               key = 125;
	               break;
	         }
	         chars[position] = (char) (chars[position] ^ key);
	         position++;
	      } while (position < chars.length);
	      // intern returns the pooled instance, so equal decoded strings share one object.
	      return new String(chars).intern();
	   }

	   public PushService() {
	   }

	   /**
	    * Stays null unless init succeeds in onCreate, and in that case onBind returns null and a
	    * bind gets no interface.
	    */
	   private cn.jiguang.b.b serviceBinder = null;
	   private long mainThreadId;

	   public IBinder onBind(Intent intent) {
	      cn.jiguang.d.d.c(strings[0], strings[11]);
	      cn.jiguang.c.b.b.a(this);
	      return this.serviceBinder;
	   }

	   public void onCreate() {
	      cn.jiguang.d.d.e(strings[0], strings[3]);
	      cn.jiguang.d.d.a(strings[0], strings[2] + Thread.currentThread().getId());
	      // If init fails, the rest of setup is skipped, including super.onCreate.
	      if(!JCoreInterface.init(this, false)) {
	         cn.jiguang.d.d.h(strings[0], strings[5]);
	      } else {
	         cn.jiguang.c.b.b.a(this);
	         this.mainThreadId = Thread.currentThread().getId();
	         this.serviceBinder = new k(this);
	         cn.jiguang.f.a.l(this.getApplicationContext());
	         cn.jiguang.c.b.e.a().a((Context)this);
	         cn.jiguang.c.b.e.a().a(this);
	         cn.jiguang.f.a.h(this.getApplicationContext());

	         // Catching OutOfMemoryError here lets creation still reach super.onCreate if this
	         // call runs out of memory.
	         try {
	            cn.jiguang.f.k.a(this.getApplicationContext(), 0L);
	         } catch (OutOfMemoryError error) {
	            cn.jiguang.d.d.g(strings[0], strings[4]);
	         }

	         super.onCreate();
	      }
	   }

	   public void onDestroy() {
	      // The base class runs first, before c() is called on the e singleton.
	      super.onDestroy();
	      cn.jiguang.d.d.c(strings[0], strings[12] + android.os.Process.myPid());
	      cn.jiguang.c.b.e manager = cn.jiguang.c.b.e.a();
	      this.getApplicationContext();
	      manager.c();
	   }

	   public int onStartCommand(Intent intent, int flags, int startId) {
	      cn.jiguang.d.d.d(strings[0], strings[7] + intent + strings[9] + a_2.c + strings[10] + g.a_3.get());
	      cn.jiguang.c.b.b.a(this);
	      if(!JCoreInterface.init(this, false)) {
	         cn.jiguang.d.d.h(strings[0], strings[6]);
	         // The value 1 is Service.START_STICKY, so the system may recreate a killed service
	         // and call this method with a null intent, which the null check below handles.
	         return 1;
	      } else {
	         String action = null;
	         Bundle extras = null;
	         if(intent != null) {
	            action = intent.getAction();
	            extras = intent.getExtras();
	         }

	         if(extras != null) {
	            cn.jiguang.d.d.a(strings[0], strings[8] + extras.toString());
	         }

	         // Dispatch needs both values, so an intent with an action but no extras reaches
	         // neither this call nor the extras call above.
	         if(action != null && extras != null) {
	            i.a().a(this, action, extras);
	         }

	         return 1;
	      }
	   }

	   public boolean onUnbind(Intent intent) {
	      cn.jiguang.d.d.i(strings[0], strings[1]);
	      // Returns the base result, which is false by default, so onRebind is not called for
	      // later binds.
	      return super.onUnbind(intent);
	   }
	}
