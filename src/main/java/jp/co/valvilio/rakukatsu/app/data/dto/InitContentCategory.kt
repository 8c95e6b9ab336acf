/*
 * Empty abstract base type with no members; subclasses supply all content.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

abstract class InitContentCategory
