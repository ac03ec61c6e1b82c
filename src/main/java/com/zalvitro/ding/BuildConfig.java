package com.zalvitro.ding;

public final class BuildConfig {
}
