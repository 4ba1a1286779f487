package com.jalnonia.fuelprice.webservicecalling;

/**
 * What BaseFragment maps every reply onto; it holds no field of its own, so any JSON object fits.
 */
public class BaseApiResponse {
}
