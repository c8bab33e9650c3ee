/*
 * Plays trending videos in an effectively endless list of full-screen Kohii players. When the list
 * is non-null, getItemCount reports Integer.MAX_VALUE, and onBindViewHolder wraps each position
 * onto the list with a modulo so the videos repeat. Each bind builds Kohii binder options and then
 * binds the player view to a source. If the file is found in the public DCIM folder, that file is
 * opened through FileProvider. Otherwise the remote URL is streamed while a DownloadTask is
 * started for it. The controller's setupRenderer and teardownRenderer add and remove a tap handler
 * that toggles play and pause.
 */
package com.calbedor.timewarpscanfilter.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.timewarpscanfilter.R;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;
import java.util.List;

import ads.manager.DownloadTask;
import ads.manager.MediaUtils;
import ads.manager.TrendingVideo;
import kohii.v1.core.Binder;
import kohii.v1.core.Playable;
import kohii.v1.core.Playback;
import kohii.v1.exoplayer.Kohii;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class VideoFullScreenAdapterInJava extends RecyclerView.Adapter<VideoFullScreenAdapterInJava.VideoFullScreenHolder> {
    public Context context;
    public Kohii kohii;
    public List<TrendingVideo> trendingVideoList;

    public VideoFullScreenAdapterInJava(Context context, Kohii kohii, List<TrendingVideo> trendingVideoList) {
        this.context = context;
        this.kohii = kohii;
        this.trendingVideoList = trendingVideoList;
    }

    private static final String TAG = "11Vaaa";

    @Override
    public void onBindViewHolder(@NonNull VideoFullScreenHolder holder, int position) {
        int index = 0;
        // A one-element array gives the anonymous listeners below a shared, writable timestamp. A
        // plain local would have to be effectively final.
        final long[] timeStartLoad = new long[1];
        // getItemCount returns MAX_VALUE even for an empty non-null list. This guard leaves such
        // rows unbound rather than taking a modulo by zero.
        if (trendingVideoList != null && trendingVideoList.size() != 0) {
            // With 4 videos, position 9 maps to index 9 % 4 = 1, so the second video repeats every
            // 4 rows.
            index = position % trendingVideoList.size();
            TrendingVideo video = trendingVideoList.get(index);

            Function1 playerConfig = new Function1<Binder.Options, Unit>() {

                @Override
                public Unit invoke(Binder.Options config) {
                    // The tag is the URL with the position appended. Repeated copies of one video,
                    // for example positions 1 and 5 with 4 videos, therefore get distinct tags.
                    config.setTag(video.getUrl() + position);
                    config.setPreload(true);
                    // REPEAT_MODE_ONE makes the player loop the current video indefinitely.
                    config.setRepeatMode(Player.REPEAT_MODE_ONE);

                    config.setController(new Playback.Controller() {
                        @Override
                        public boolean kohiiCanStart() {
                            // Both hooks return true, leaving automatic start and pause fully to
                            // Kohii.
                            return true;
                        }

                        @Override
                        public boolean kohiiCanPause() {
                            return true;
                        }

                        @Override
                        public void setupRenderer(@NonNull Playback player, @Nullable Object tag) {
                            player.addStateListener(new Playback.StateListener() {
                                @Override
                                public void onRendered(@NonNull Playback player) {
                                    // onRendered stores the time and onPlaying logs the
                                    // milliseconds since then. If onPlaying fires first, the
                                    // stored value is still 0 and the logged figure is the raw
                                    // current epoch time.
                                    timeStartLoad[0] = System.currentTimeMillis();
                                    Log.d(TAG, "onRendered: " + timeStartLoad[0]);
                                }

                                @Override
                                public void onPlaying(@NonNull Playback player) {
                                    Log.d(TAG, "onPlaying: ");

                                    Log.d(TAG, "timeLoad: " + (System.currentTimeMillis() - timeStartLoad[0]));
                                }

                                @Override
                                public void onPaused(Playback player) {
                                    // These three overrides only delegate to the interface's
                                    // default behaviour.
                                    Playback.StateListener.super.onPaused(player);
                                }

                                @Override
                                public void onEnded(Playback player) {
                                    Playback.StateListener.super.onEnded(player);
                                }

                                @Override
                                public void onVideoSizeChanged(Playback player, int width, int height, int unappliedRotationDegrees, float pixelRatio) {
                                    Playback.StateListener.super.onVideoSizeChanged(player, width, height, unappliedRotationDegrees, pixelRatio);
                                }

                                @Override
                                public void onError(@NonNull Playback player, @NonNull Exception error) {
                                    Log.d(TAG, "onError: ");

                                }

                                @Override
                                public void onBuffering(@NonNull Playback player, boolean isBuffering) {

                                }
                            });

                            // The handler exists only between setupRenderer and teardownRenderer.
                            // A recycled holder therefore never toggles a playback it no longer
                            // renders.
                            holder.playerContainer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Playable mediaItem= player.getPlayable();

                                    // The play or pause choice is made from the playable's state
                                    // at tap time, going through the playback's manager.
                                    if(mediaItem.isPlaying()) {
                                        player.getManager().pause(mediaItem);
                                    } else {
                                        player.getManager().play(mediaItem);
                                    }
                                }
                            });
                        }

                        @Override
                        public void teardownRenderer(@NonNull Playback player, @Nullable Object tag) {
                            holder.playerContainer.setOnClickListener(null);
                        }
                    });



                    return null;
                }
            };


            // The local copy is looked for in the public DCIM directory, under the name
            // MediaUtils.getFileName derives from the URL.
            String pathVideos = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + MediaUtils.getFileName(video.getUrl());
            File file = new File(pathVideos);
            //check exists file video in folder
            if (file.isFile()) {
                // The authority string must match a FileProvider declared for this app, or
                // getUriForFile throws. That exception is not covered by the try block below.
                Uri uriVideo = FileProvider.getUriForFile(context, "com.calbedor.timewarpscanfilter.provider", file);
                try {
                    kohii.setUp(uriVideo, playerConfig).bind(holder.playerView);

                } catch (Exception e) {
                    // If setUp or bind throws, the trace is printed and this row is left without a
                    // bound player.
                    e.printStackTrace();
                }

            } else {
                //create download
                DownloadTask downloadTask = new DownloadTask(new DownloadTask.Listener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinished(String filePath) {

                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                    }
                });

                // The download runs with the URL as its only argument, and its listener only
                // prints errors. Meanwhile the row streams the same URL directly, so playback does
                // not wait for the file.
                downloadTask.execute(video.getUrl());
                kohii.setUp(video.getUrl(), playerConfig).bind(holder.playerView);

            }
        }



    }

    @NonNull
    @Override
    public VideoFullScreenHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_trending, parent, false);
        return new VideoFullScreenHolder(view);
    }

    @Override
    public int getItemCount() {
        if (trendingVideoList != null) {
            // Integer.MAX_VALUE rows make scrolling practically endless, since positions are
            // wrapped with a modulo at bind time. A null list gives zero rows.
            return Integer.MAX_VALUE;
        }
        return 0;
    }

    public static class VideoFullScreenHolder extends RecyclerView.ViewHolder {
        public PlayerView playerView;
        public RelativeLayout playerContainer;

        public VideoFullScreenHolder(@NonNull View itemView) {
            super(itemView);
            // Both views are looked up once per holder from item_rv_trending and reused on every
            // bind.
            playerView = itemView.findViewById(R.id.playerView);
            playerContainer = itemView.findViewById(R.id.playerContainer);
        }
    }
}
