/*
 * Gson payload stored per row, holding one device's task flags.
 */
package com.pelrilia.freecashsdk;

import java.util.ArrayList;
import java.util.List;

class UserData {
    public List<Boolean> tasks = new ArrayList<>();

}
