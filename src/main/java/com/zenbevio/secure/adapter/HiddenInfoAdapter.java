package com.zenbevio.secure.adapter;

/**
 * The owner type HiddenInfoViewHolder names; nothing builds its rows yet.
 */
public class HiddenInfoAdapter {
}
