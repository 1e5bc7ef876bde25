package com.melverio.api.promptclient.more;

/**
 * Stand-in for an ad of the maker's cross-promotion, which can't be had here, on the "more games"
 * screen; MoreHelper hands it to MoreActivity.
 */
public class AdInMore {
}
