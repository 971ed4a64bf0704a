/*
 * Per-key client callbacks: parse the raw cached bytes, then receive hit status and the parsed
 * result.
 */
package com.elrinex.network.common.cache;

public interface OnCacheListener<T> {
  T parseData(byte[] data);

  void onCacheStatus(boolean isHit);

  void onResult(T data, boolean isExpired);
}
