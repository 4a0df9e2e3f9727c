package com.google.android.gms.games;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the Play Games leaderboards (a game server behind a sign-in, not rebuilt here): keeps
 * the best score submitted to each leaderboard while the process runs, and shows a leaderboard as a
 * Toast of its id and best.
 */
public class LeaderboardsClient {
	private static final Map<String, Long> sBestScores = new HashMap<String, Long>();
	private final Context mContext;

	public LeaderboardsClient(final Context pContext) {
		this.mContext = pContext;
	}

	public static long getBestScore(final String pLeaderboardId) {
		final Long best = sBestScores.get(pLeaderboardId);
		return (best == null) ? 0 : best;
	}

	public void submitScore(final String pLeaderboardId, final long pScore) {
		sBestScores.put(pLeaderboardId, Math.max(pScore, getBestScore(pLeaderboardId)));
	}

	public void showLeaderboard(final String pLeaderboardId) {
		Toast.makeText(this.mContext, pLeaderboardId + ": " + getBestScore(pLeaderboardId), Toast.LENGTH_LONG).show();
	}
}
