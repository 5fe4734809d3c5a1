/*
 * Plays a song through MediaPlayerService and lets the user download it as an mp3 or share it.
 * onCreate builds a one-item itemList from the launching intent's extras, shows it with songInfo,
 * and waits for the play button. playSong then starts and binds the service through playAudio and
 * begins a 100 ms Handler loop that moves the seekbar. The prev and next buttons, and the seekbar
 * reaching 100, call loadSong, which asks the API for the song next to the current id and replaces
 * itemList with the answer. Download and share both run DownloadFileFromURL after a Dexter
 * permission check, and the share field tells onPostExecute which of the two to finish with.
 */
package com.gartarel.allphonkmusic.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.gartarel.allphonkmusic.R;
import com.gartarel.allphonkmusic.base.BaseActivity;
import com.gartarel.allphonkmusic.databinding.ActivityPlaySongBinding;
import com.gartarel.allphonkmusic.model.PostResponse;
import com.gartarel.allphonkmusic.restApi.ApiClient;
import com.gartarel.allphonkmusic.restApi.ApiInterface;
import com.gartarel.allphonkmusic.util.MediaPlayerService;
import com.gartarel.allphonkmusic.util.Method;
import com.gartarel.allphonkmusic.util.Pref;
import com.gartarel.allphonkmusic.util.Utilities;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlaySongActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
	/**
	 * Used by the update loop and by onStopTrackingTouch to turn playback positions into labels
	 * and percentages, and back again.
	 */
	private Utilities utils;

	/**
	 * Starts as a plain instance made in onCreate and is replaced by the bound service instance in
	 * onServiceConnected; every playback call goes through whichever one is current.
	 */
	private MediaPlayerService player;
	ActivityPlaySongBinding binding;
	/**
	 * Full URL of the current song; the share and download buttons pass it to DownloadFileFromURL,
	 * so it is built in onCreate as well as in playSong.
	 */
	String songUrl;
	boolean started = false;
	Activity activity;
	Pref pref;
	ProgressDialog pb;
	/**
	 * Id of the song on screen; it starts from the "id" extra, which defaults to 0, and songInfo
	 * overwrites it.
	 */
	int id;
	private String title;
	private String cat, scat;
	/**
	 * Local file path of the last download, written by doInBackground and read by onPostExecute.
	 */
	private String path;
	boolean isNextAvailable = true;

	/**
	 * True between onServiceConnected and onServiceDisconnected; playAudio and onDestroy branch on
	 * it.
	 */
	boolean serviceBound = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityPlaySongBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		activity = PlaySongActivity.this;
		pref = new Pref(activity);
		Method.supportRTL(activity);



		// The share button is hidden when the Pref flag for post sharing is off.
		if (!pref.isPostShare()) {
			binding.share.setVisibility(View.GONE);
		}

		binding.songProgressBar.setOnSeekBarChangeListener(this); // Important
		// posi is never moved from 0 in this class: loadSong replaces the whole list, so index 0
		// is always the song to show.
		posi = 0;
		listSize = 0;
		pb = new ProgressDialog(activity);
		pb.setMessage("Downloading...");
		pb.setCancelable(false);
		// A missing extra gives id 0 and null cat and scat, which loadSong then sends as they are.
		try {
			id = getIntent().getIntExtra("id", 0);
			scat = getIntent().getStringExtra("scat");
			cat = getIntent().getStringExtra("cat");

		} catch (Exception e) {

		}

		PostResponse postResponse = new PostResponse();
		postResponse.setId(id);
		postResponse.setTitle(getIntent().getStringExtra("title"));
		postResponse.setThumb(getIntent().getStringExtra("thumb"));
		postResponse.setUrl(getIntent().getStringExtra("url"));

		// The list starts with only the song passed in; prev and next replace it.
		itemList.add(postResponse);


		player = new MediaPlayerService();
		utils = new Utilities();
		// Same base URL as playSong, so a download or share before the first play still has a URL.
		songUrl = "https://media-host.example/song/" + itemList.get(posi).getUrl();// for single song

		songInfo(posi);
		Method.loadBanner(activity, binding.ad.BANNER, pref.getbannerType(), pref.getbanner(), binding.ad.bannerAdView);

		binding.close.setOnClickListener(view -> onBackPressed());

		// Resets the seekbar to 0 on a scale of 100; the update loop and onProgressChanged use
		// that same 0–100 scale.
		binding.play.setOnClickListener(view -> {
			binding.play.setVisibility(View.GONE);
			binding.pause.setVisibility(View.VISIBLE);

			//set Progress bar values
			binding.songProgressBar.setProgress(0);
			binding.songProgressBar.setMax(100);
			// started is false only before the first play. After that a tap resumes instead of
			// restarting the song.
			if (started) {
				player.resumeMedia();
			} else {
				started = true;
				playSong(posi);
			}

		});
		binding.prev.setOnClickListener(view -> {
			playNext(false);
		});
		binding.next.setOnClickListener(view -> {
			playNext(true);
		});

		binding.pause.setOnClickListener(view -> {
			binding.pause.setVisibility(View.GONE);
			binding.play.setVisibility(View.VISIBLE);
			player.pauseMedia();
		});

		// share=true makes onPostExecute open the share chooser after the file is saved instead of
		// showing a toast.
		binding.share.setOnClickListener(view -> {
			share = true;
			// The permission asked for depends on the API level: exactly API 33 asks for
			// READ_MEDIA_AUDIO, and every other level asks for WRITE_EXTERNAL_STORAGE.
			if(Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
				Dexter.withContext(activity)
						.withPermissions(Manifest.permission.READ_MEDIA_AUDIO)
						.withListener(new MultiplePermissionsListener() {
							@Override
							public void onPermissionsChecked(MultiplePermissionsReport report) {
								if (songUrl != null) {
									// Params are URL, file name and extension; spaces in the title
									// become underscores, so a title "Night Drive" is saved as
									// "Night_Drive.mp3".
									new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, songUrl, title.replace(" ", "_"), "mp3");
								} else {
									Toast.makeText(activity, "Something went wrong!! from song url", Toast.LENGTH_SHORT).show();
								}
							}

							@Override
							public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
								Toast.makeText(activity, "Permission not Granted", Toast.LENGTH_SHORT).show();
								// Continuing the token lets the system permission dialog appear
								// after the toast.
								permissionToken.continuePermissionRequest();
							}
						}).check();
			}
			else{
				Dexter.withContext(activity)
						.withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
						.withListener(new MultiplePermissionsListener() {
							@Override
							public void onPermissionsChecked(MultiplePermissionsReport report) {
								if (songUrl != null) {
									new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, songUrl, title.replace(" ", "_"), "mp3");
								} else {
									Toast.makeText(activity, "Something went wrong!! from song url", Toast.LENGTH_SHORT).show();
								}
							}

							@Override
							public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
								Toast.makeText(activity, "Permission not Granted", Toast.LENGTH_SHORT).show();
								permissionToken.continuePermissionRequest();
							}
						}).check();
			}
		});

		// Same permission flow as share, but share=false, so the saved file is only confirmed with
		// a toast.
		binding.download.setOnClickListener(view -> {
			share = false;
			if(Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
				Dexter.withContext(activity)
						.withPermissions(Manifest.permission.READ_MEDIA_AUDIO)
						.withListener(new MultiplePermissionsListener() {
							@Override
							public void onPermissionsChecked(MultiplePermissionsReport report) {
								if (songUrl != null) {
									new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, songUrl, title.replace(" ", "_"), "mp3");
								} else {
									Toast.makeText(activity, "Something went wrong!! from song url", Toast.LENGTH_SHORT).show();
								}
							}

							@Override
							public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
								Toast.makeText(activity, "Permission not Granted", Toast.LENGTH_SHORT).show();
								permissionToken.continuePermissionRequest();
							}
						}).check();
			}
			else{
				Dexter.withContext(activity)
						.withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
						.withListener(new MultiplePermissionsListener() {
							@Override
							public void onPermissionsChecked(MultiplePermissionsReport report) {
								if (songUrl != null) {
									new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, songUrl, title.replace(" ", "_"), "mp3");
								} else {
									Toast.makeText(activity, "Something went wrong!! from song url", Toast.LENGTH_SHORT).show();
								}
							}

							@Override
							public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
								Toast.makeText(activity, "Permission not Granted", Toast.LENGTH_SHORT).show();
								permissionToken.continuePermissionRequest();
							}
						}).check();
			}
		});

	}

	List<PostResponse> itemList = new ArrayList<>();
	int posi, listSize;

	/**
	 * Read by onPostExecute; the last button tapped wins, because each tap overwrites it before
	 * starting its download.
	 */
	boolean share = true;

	/**
	 * Same steps as the first tap on play, but without the resume branch.
	 */
	private void autoplay() {

		binding.play.setVisibility(View.GONE);
		binding.pause.setVisibility(View.VISIBLE);
		//set Progress bar values
		binding.songProgressBar.setProgress(0);
		binding.songProgressBar.setMax(100);

		started = true;
		playSong(posi);

	}
	/**
	 * Function to load song isNext -> true if next else its previews song
	 **/
	void loadSong(boolean isNext) {

		pb.setMessage("Loading..");
		pb.show();
		// Sends category, subcategory, the current id as anchor, type "song", 0 and the direction
		// flag; the dialog stays up until one of the callbacks dismisses it.
		ApiClient.createAPI().create(ApiInterface.class).getSongPostCat(cat, scat, id, "song", 0, isNext).enqueue(new Callback<List<PostResponse>>() {


			@Override
			public void onResponse(@NonNull Call<List<PostResponse>> call, @NonNull Response<List<PostResponse>> response) {
				pb.dismiss();
				// isSuccessful is checked first, so body() is only read on a successful answer; an
				// empty list counts as no neighbouring song.
				if (response.isSuccessful() && response.body().size() != 0) {
					// The old list is dropped and the response is copied field by field, so index
					// 0 becomes the first returned song.
					itemList.clear();

					for (int i = 0; i < response.body().size(); i++) {
						PostResponse song = new PostResponse();

						song.setId(response.body().get(i).getId());
						song.setTitle(response.body().get(i).getTitle());
						song.setThumb(response.body().get(i).getThumb());
						song.setUrl(response.body().get(i).getUrl());
						itemList.add(song);
					}

					// songInfo runs first so id moves to the new song before any later loadSong
					// uses it.
					songInfo(posi);
					playSong(posi);
					isNextAvailable = true;
				} else {

					isNextAvailable = false;

					Toast.makeText(activity, "No Song Found", Toast.LENGTH_SHORT).show();

					pb.dismiss();


				}
			}

			@Override
			public void onFailure(@NonNull Call<List<PostResponse>> call, @NonNull Throwable t) {
				// A network failure only closes the dialog; the current song and list stay as they
				// were.
				pb.dismiss();
			}
		});
	}

	/**
	 * Both directions go through loadSong; only the flag passed differs.
	 */
	private void playNext(boolean isNext) {



		if(isNext){
			loadSong(isNext);
		}
		else{
			loadSong(isNext);
		}
	}

	/**
	 * Function to play song
	 *
	 * @param songIndex - index of song
	 **/
	private void playSong(int songIndex) {
		// Play song
		songUrl = "https://media-host.example/song/" + itemList.get(songIndex).getUrl();
		Log.e("song_url", "playSong: =>"+songUrl);
		playAudio(songUrl);
		// Shows the raw value from getDuration; the update loop later replaces it with the
		// formatted timer text.
		binding.songTotalDurationLabel.setText("" + player.getDuration());
		updateProgressBar();
	}

	/**
	 * Function to get song information
	 *
	 * @param songIndex index of song
	 **/
	private void songInfo(int songIndex) {

		// This id is the anchor that the next loadSong call sends. That is why songInfo runs
		// before playSong after each fetch.
		id = itemList.get(songIndex).getId();
		Glide.with(this)
				.load("https://media-host.example/images/" + itemList.get(songIndex).getThumb())
				.into(binding.thumb);

		title = itemList.get(songIndex).getTitle();
		binding.songName.setText(title);
	}

	/**
	 * Update timer on seekbar
	 **/
	public void updateProgressBar() {
		// Removing the pending run first keeps a single update loop, even when playSong, the seek
		// handler and onServiceConnected each call this.
		mHandler.removeCallbacks(mUpdateTimeTask);
		mHandler.postDelayed(mUpdateTimeTask, 100);
	}

	/**
	 * Created on the thread that builds the activity, so the update runnable touches views on the
	 * UI thread.
	 */
	private Handler mHandler = new Handler();

	/**
	 * Runnable that refreshes the duration labels and the seekbar
	 **/
	private Runnable mUpdateTimeTask = new Runnable() {
		public void run() {
			try {
				// The loop keeps rescheduling itself every 100 ms only while player.start is true.
				// An exception also ends it, because the catch does not repost. Before the binding
				// arrives player is the local instance, so onServiceConnected starts the loop again.
				if (player.start) {

					long totalDuration = player.getDuration();
					long currentDuration = player.currentPosition();

					// Displaying Total Duration time
					binding.songTotalDurationLabel.setText("" + utils.milliSecondsToTimer(totalDuration));
					// Displaying time completed playing
					binding.songCurrentDurationLabel.setText("" + utils.milliSecondsToTimer(currentDuration));

					// Updating progress bar

					int progress = utils.getProgressPercentage(currentDuration, totalDuration);
					Log.d("Progress____", "" + progress);
					// progress is on the seekbar's 0–100 scale; reaching 100 fires
					// onProgressChanged, which moves to the next song.
					binding.songProgressBar.setProgress(progress);
					// Running this thread after 100 milliseconds
					mHandler.postDelayed(this, 100);
				}
			} catch (Exception ignored) {
			}
		}
	};

	private ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			MediaPlayerService.LocalBinder binder = (MediaPlayerService.LocalBinder) service;
			// From here on player is the running service, so pause, resume, seek and the update
			// loop act on real playback.
			player = binder.getService();
			serviceBound = true;
			updateProgressBar();
			Toast.makeText(activity, "Playing..", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			serviceBound = false;
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Each call sends the new URL to the service in the "media" extra through startService and
	 * then binds; once bound, the current track is stopped first.
	 */
	private void playAudio(String media) {
		//Check is service is active
		if (!serviceBound) {
			Intent playerIntent = new Intent(this, MediaPlayerService.class);
			playerIntent.putExtra("media", media);
			startService(playerIntent);
			bindService(playerIntent, serviceConnection, Context.BIND_AUTO_CREATE);
		} else {

			player.stopMedia();


			//Service is active
			Intent playerIntent = new Intent(this, MediaPlayerService.class);
			playerIntent.putExtra("media", media);
			startService(playerIntent);
			bindService(playerIntent, serviceConnection, Context.BIND_AUTO_CREATE);
		}
	}

	@Override
	protected void onDestroy() {
		// Playback is stopped before unbinding; the unbind happens only if onServiceConnected ran.
		player.stopMedia();
		if (serviceBound) {
			unbindService(serviceConnection);
		}

		super.onDestroy();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// fromUser is not checked, so dragging the thumb to the end skips to the next song just as
		// reaching the end in playback does.
		if (progress == 100) {
			player.stopMedia();
			playNext(true);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		try {
			// Turns the thumb position back into a playback position, seeks there and restarts the
			// loop; exceptions are swallowed, so a seek before playback has begun does nothing.
			int totalDuration = player.getDuration();
			int currentPosition = utils.progressToTimer(seekBar.getProgress(), totalDuration);
			player.seek(currentPosition);

			// update timer progress again
			updateProgressBar();
		} catch (Exception ignored) {
		}
	}

	// Download mp3 start

	@Override
	public void onBackPressed() {
		// Playback is stopped whichever way back is then handled.
		player.stopMedia();

		// When the "open" extra is present, back starts SplashActivity before finishing.
		if(getIntent().getStringExtra("open")!=null){
			startActivity(new Intent(activity,SplashActivity.class));
			finish();
		}
		else{
			super.onBackPressed();
		}

	}

	class DownloadFileFromURL extends AsyncTask<Object, String, String> {

		/**
		 * Last progress text shown; it starts at a value unlike a normal 0–100 percentage, so the
		 * first update gets through.
		 */
		private String old = "-100";
		/**
		 * Set false by onCancelled and checked inside the copy loop.
		 */
		private boolean running = true; // for the cancel task

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pb.show();
			Log.v("prepare Download", "ok");
		}

		/**
		 * True only when the path exists and is a directory; a plain file with that name gives
		 * false.
		 */
		public boolean dir_exists(String dir_path) {
			boolean ret = false;
			File dir = new File(dir_path);
			if (dir.exists() && dir.isDirectory())
				ret = true;
			return ret;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			running = false;
		}

		@Override
		protected String doInBackground(Object... param) {
			try {

				// The three params arrive in the order the button handlers pass them: URL, name,
				// extension.
				URL url = new URL((String) param[0]); // param url
				String fname = (String) param[1];  // param name
				String extension = (String) param[2];  // param extension
				Log.e("doInBackground___", ": " + fname + "___" + extension);
				URLConnection connection = url.openConnection();
				// Asking for identity encoding keeps the server from compressing the body, so
				// getContentLength matches the bytes actually read.
				connection.setRequestProperty("Accept-Encoding", "identity");
				connection.connect();
				// getting file length
				int lengthOfFile = connection.getContentLength();

				// input stream to read file - with 8k buffer
				InputStream input = new BufferedInputStream(url.openStream(), 8192);

				// Output stream to write file
				String data_path = Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.app_name) + "/";
				// From API 30 files go to the public Audiobooks directory under the app name;
				// below that, to the app-name folder at the storage root.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
					data_path = new File(Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_AUDIOBOOKS) + "/" + getString(R.string.app_name) + "/").toString() + "/";
				}


				// mkdirs also creates missing parents; the results are only logged, and if the
				// folder is still missing, opening the output stream throws and the catch clears
				// path.
				if (!dir_exists(data_path)) {
					File fileState = new File(data_path);

					if (fileState.mkdirs()) {
						Log.v("dir", "is created 1");
					} else {
						Log.v("dir", "not created 1");
					}

					if (fileState.mkdir()) {
						Log.v("dir", "is created 2");
					} else {
						Log.v("dir", "not created 2");
					}
				} else {
					Log.v("dir", "is exist");
				}

				File files = new File(data_path + fname.replace(" ", "_") + "." + extension);
				// The separator is appended so that a sibling folder such as ".../App2/x" is not
				// accepted as lying inside ".../App".
				String baseDir = new File(data_path).getCanonicalPath() + File.separator;
				// Names that resolve outside data_path are rejected, for example a title
				// containing "../". The outer catch clears path, so nothing is saved or shared.
				if (!files.getCanonicalPath().startsWith(baseDir)) {
					input.close();
					throw new IOException("Invalid file name");
				}

				// An existing file with the same name is kept as it is: no bytes are copied, but
				// it is still scanned and returned as the result path.
				if (!files.exists()) {
					Log.v("dir", "file is exist");
					OutputStream output = new FileOutputStream(data_path + fname.replace(" ", "_") + "." + extension);

					byte[] data = new byte[1024];

					long total = 0;
					int count;

					while ((count = input.read(data)) != -1) {
						// total is a long, so total*100 cannot overflow; for example 512000 of
						// 2048000 bytes gives 51200000 / 2048000 = 25.
						total += count;
						// publishing the progress....
						// After this onProgressUpdate will be called
						publishProgress("" + (int) ((total * 100) / lengthOfFile));

						// writing data to file
						output.write(data, 0, count);

						// if the task was cancelled
						if (!running) {
							Log.v("v", "not running");
						}
					}

					// flushing output
					output.flush();

					// closing streams
					output.close();
					input.close();
				}
				// after the process complete
				MediaScannerConnection.scanFile(getApplicationContext(),
						new String[]{data_path + fname.replace(" ", "_") + "." + extension},
						null,
						(path1, uri) -> {

						});
				Intent media = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				File file = new File(data_path + fname.replace(" ", "_") + "." + extension);
				Uri contentUri = Uri.fromFile(file);
				media.setData(contentUri);
				sendBroadcast(media);
				// path is set only after the copy and the scan, so any earlier exception leaves it
				// null through the catch.
				path = data_path + fname.replace(" ", "_") + "." + extension;



			} catch (Exception e) {
				path = null;
			}
			// The return value is unused; onPostExecute reads the path field instead.
			return null;
		}

		protected void onProgressUpdate(String... progress) {
			try {
				// Reads of 1024 bytes produce many equal percentages; only changed values reach
				// the dialog.
				if (!progress[0].equals(old)) {
					old = progress[0];
					Log.v("download", progress[0] + "%");
					pb.setMessage("Downloading. " + progress[0]);
				}
			} catch (Exception e) {
			}
		}

		@Override
		protected void onPostExecute(String unused) {
			pb.dismiss();
			// path is an activity field, set only at the end of a doInBackground that did not
			// throw, and cleared when it throws.
			if (path != null) {
				if (share) {
					share(path);
				} else {
					Toast.makeText(activity, "Download Successfully", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
			}
		}

		public void share(String path) {
			// The authority is the package name plus ".provider", which has to match the app's
			// FileProvider declaration; the read grant lets the receiving app open the content
			// URI.
			Uri uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", new File(path));
			Intent share = new Intent();
			share.setAction(Intent.ACTION_SEND);
			share.putExtra(Intent.EXTRA_STREAM, uri);
			share.setType("audio/*");
			share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			try {
				startActivity(Intent.createChooser(share, "Share via"));
			} catch (ActivityNotFoundException error) {
				Toast.makeText(activity, "Something went wrong" + error.getMessage(), Toast.LENGTH_SHORT).show();
			}

		}
	}

	// Download mp3 end
}
