package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * Stands for an empty page in a list, so the list shows its empty footer.
 */
public class CustomEmptyData implements Serializable {
}
