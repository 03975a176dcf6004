package com.vallatro.lib.recyclerview
