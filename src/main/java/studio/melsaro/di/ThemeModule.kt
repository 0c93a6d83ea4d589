/*
 * Declares the Koin module built from ModuleDeclarations with the argument 22.
 */
package studio.melsaro.di

import app.di.ModuleDeclarations
import org.koin.dsl.module

val ThemeModule = module(moduleDeclaration = ModuleDeclarations(22))
