/*
 * Posts chat message fields and fetches JSON arrays over HTTP on short-lived background threads;
 * the caller sleeps for a fixed time and then reads whatever result the worker has stored by then.
 * All inputs and outputs pass through static fields shared by every instance: fasong and ckechdata
 * write the inputs, start fxiaoxi or fetchData, and return respon or rdata.
 */
package com.quavevex.welcome.service;

import android.os.StrictMode;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class LiaoTianService {
	private static JSONObject jsonxx;
	/**
	 * Never cleared, so ckechdata returns the array from an earlier fetch when the current one has
	 * not finished or has failed, and null before any success.
	 */
	private static JSONArray	rdata;
	private static String urls;
	/**
	 * Reset to null by each fasong, so null after the wait means no body was stored in time or the
	 * request failed.
	 */
	private static String respon;
	private static String fid, sid, date ,neirong;

	// Sends on a background thread and returns this message's response if it has arrived after a
	// short wait, else null
	public String fasong(String fids, String sids, String dates,String neirongs) {
		respon = null;
		fid = fids;
		sid = sids;
		date = dates;
		neirong=neirongs;
		try {
			new Thread(fxiaoxi).start();
			// After 100 ms the method returns whatever is in respon; a response that arrives later
			// is written to respon but is not returned by this call.
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return respon;
	}

	// Fetches on a background thread and returns whatever data has arrived after a short wait
	public JSONArray ckechdata(String url) {
		urls = url;
		try {
			new Thread(fetchData).start();
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return rdata;
	}

	Runnable fxiaoxi = new Runnable() {

		@Override
		public void run() {
			DefaultHttpClient httpclient = new DefaultHttpClient();
			StringBuilder sb = new StringBuilder();
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			// The four fields are sent as a UTF-8 URL-encoded form under the keys fid, sid, date
			// and neirong.
			params.add(new BasicNameValuePair("fid", fid));
			params.add(new BasicNameValuePair("sid", sid));
			params.add(new BasicNameValuePair("date", date));
			params.add(new BasicNameValuePair("neirong", neirong));
			try {
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params,
						"UTF-8");
				HttpPost httpost = new HttpPost(
						"http://www.server.example/phoneapkfaxiaoxi.i");
				httpost.setEntity(entity);
				try {

					HttpResponse response = httpclient.execute(httpost);
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(response.getEntity()
									.getContent()));
					String line = reader.readLine();
					while (line != null) {
						// readLine strips line terminators, so a body "a\nb" is stored as "ab".
						sb.append(line);
						line = reader.readLine();
					}
					reader.close();
					respon = sb.toString();
					System.out.println("json=" + sb);
				} catch (Exception e) {
					// Any failure in execute or reading leaves respon unchanged.
					Log.v("url返回", "false");
					e.printStackTrace();
				}
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
		}
	};
	Runnable fetchData = new Runnable() {

		@Override
		public void run() {

			try {
				// The thread policy covers only this worker thread, but the VM policy is
				// process-wide and ends the process on a leaked closable object.
				StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
						.detectDiskReads()
						.detectDiskWrites()
						.detectNetwork()
						.penaltyLog()
						.build());

				StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
						.detectLeakedSqlLiteObjects()
						.detectLeakedClosableObjects()
						.penaltyLog()
						.penaltyDeath()
						.build());
			} catch (Exception e) {
				e.printStackTrace();
			}

			HttpClient httpclient = new DefaultHttpClient();
			StringBuilder sb = new StringBuilder();
			HttpPost httpost = new HttpPost(urls);
			try {

				HttpResponse response = httpclient.execute(httpost);
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(response.getEntity().getContent()));
				String line = reader.readLine();
				while (line != null) {
					sb.append(line);
					line = reader.readLine();
				}
				reader.close();
				// The body must be a JSON array; a JSON object or malformed text throws, is logged
				// below, and leaves rdata as it was.
				rdata = new JSONArray(sb.toString());
			} catch (Exception e) {
				Log.v("url返回", "false");
				e.printStackTrace();
			}
		}
	};
}
