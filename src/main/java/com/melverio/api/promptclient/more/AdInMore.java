package com.melverio.api.promptclient.more;

/**
 * An ad to show on the "more games" screen; MoreHelper hands it to MoreActivity.
 */
public class AdInMore {
}
