/*
 * Carries no data; subscribers match it by its type only.
 */
package com.garvinex.zuiworld.common.bus.event;

public class LoginSuccessEvent {
}
