// Part of the stand-in for the city picker library (com.lljjcoder): a district. The bundled data
// stops at cities, so the province/city picker always hands back null for it.
package com.lljjcoder.bean;

public class DistrictBean {
}
