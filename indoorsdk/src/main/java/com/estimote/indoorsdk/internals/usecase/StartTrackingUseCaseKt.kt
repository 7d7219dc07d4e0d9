package com.estimote.indoorsdk.internals.usecase
