package com.zenbevio.secure.adapter;

/**
 * The owner type CardInfoViewHolder names; nothing builds its rows yet.
 */
public class CardInfoAdapter {
}
